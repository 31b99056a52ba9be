/*
 * Binds an EventViewModel presenter to an input row. The event name goes into mLabelView, the
 * amount text into mInputEdit, and selected decides whether mLabelView2 or mInputEdit is visible.
 * setPresenter and presenter property changes set bits in mDirtyFlags and request a rebind;
 * executeBindings then takes the bits, reads only the affected properties and updates only their
 * views. Typing in mInputEdit goes back through InputTextListener to setAmountText.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.almenix.model.Event;
import com.almenix.account.base.BaseViewModel;
import com.almenix.viewmodel2.PricingPlanViewModel;

public class ItemInputBinding extends ItemEditBinding {

    public ItemInputBinding(DataBindingComponent bindingComponent, View root) {
        // The array has four slots: 0 the root FrameLayout, 1 the label, 2 the input field and 3
        // the second label; no views are looked up by id here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    private ItemInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (EditText) bindings[2]
                );
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mLabelView2 = (TextView) bindings[3];
        this.mLabelView2.setTag(null);
        this.mLabelView.setTag(null);
        this.mInputEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in every mask tested in executeBindings, so this bit alone
                // refreshes all views and also attaches the text watcher.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 33 is the only variable accepted and goes to setPresenter; any other id returns
        // false.
        if (33 == variableId) {
            setPresenter((PricingPlanViewModel.PricingEventView.EventViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((PricingPlanViewModel.PricingEventView.EventViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(PricingPlanViewModel.PricingEventView.EventViewModel Presenter, int fieldId) {
        // fieldId 0 marks the whole presenter, while 66, 69 and 79 set the event, amountText and
        // selected bits from the flag mapping.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(PricingPlanViewModel.PricingEventView.EventViewModel Presenter) {
        // Slot 0 is re-pointed to the new presenter so that its change events reach
        // onChangePresenter.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared under the lock, so changes made during binding set
        // bits for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PricingPlanViewModel.PricingEventView.EventViewModel presenter = this.mPresenter;
        String presenterAmountText = null;
        boolean presenterNotSelected = false;
        String presenterEventName = null;
        boolean presenterSelected = false;

        // Each block's mask is one property bit plus 0x11. For example, a change to selected alone
        // sets 0x8, so only the 0x19 block runs: isSelected is read and the two visibility calls
        // are made, while the name and amount stay untouched.
        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x13L) != 0) {
                        // read presenter.event
                        Event presenterEvent = null;
                    if (presenter != null) {
                        presenterEvent = presenter.getEvent();
                    }


                    if (presenterEvent != null) {
                        // read presenter.event.name
                        presenterEventName = presenterEvent.name;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {

                        // read presenter.selected
                    if (presenter != null) {
                        presenterSelected = presenter.isSelected();
                    }
                        // With a null presenter, selected stays false and notSelected is true, so
                        // the static label shows and the edit field is hidden.
                        presenterNotSelected = !presenterSelected;
                }
                if ((dirtyFlags & 0x15L) != 0) {

                        // read presenter.amountText
                    if (presenter != null) {
                        presenterAmountText = presenter.getAmountText();
                    }
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            BaseViewModel.setVisible(this.mLabelView2, presenterNotSelected);
            BaseViewModel.setVisible(this.mInputEdit, presenterSelected);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            TextViewBindingAdapter.setText(this.mLabelView, presenterEventName);
        }
        // TextViewBindingAdapter.setText leaves the field alone when its text already equals the
        // new value, so an amount just written back by InputTextListener is not set again.
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.mInputEdit, presenterAmountText);
        }
        // Only the last slot, textAttrChanged, is filled, with mInputListener. It never changes,
        // so it is attached only on full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mInputEdit, null, null, null, mInputListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): presenter.event
        flag 2 (0x4L): presenter.amountText
        flag 3 (0x8L): presenter.selected
        flag 4 (0x10L): null
    flag mapping end*/
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    private final FrameLayout mRootLayout;
    private final TextView mLabelView2;
    // listeners
    private InverseBindingListener mInputListener = new InputTextListener(this);
    }
