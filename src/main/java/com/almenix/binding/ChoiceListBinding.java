/*
 * Binds a terms screen with a loading list to a TermsPresenter. The presenter's accepted state
 * sets the status text's opacity and whether it is clickable, and its loading state drives the
 * loading indicator. onItemClick calls notifyTermsAccepted when a presenter is set. setViewModel
 * and onChangeChoice record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose mask they hit.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almenix.R;
import com.almenix.callback.click.PositionClickListener;
import com.almenix.viewmodel.TermsPresenter;
import com.almenix.account.base.BaseViewModel;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Terms and agreement with choice
 */
public class ChoiceListBinding extends LoadingListBinding implements PositionClickListener.PositionClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 3 to 5 of the array mapBindings fills. Slots 0 to 2 are the views the
     * private constructor takes by index.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main, 3);
        sViewsWithIds.put(R.id.choice_container, 4);
        sViewsWithIds.put(R.id.list_term, 5);
    }

    /**
     * Pending-update bits: 0x1 is a presenter set or field 0 change, 0x2 is field 25, 0x4 is field
     * 46 and 0x8 is a full invalidation. It starts with every bit set, and the constructor's
     * invalidateAll replaces that value with 0x8.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout mMainLayout;

    private final TextView mStatusText;

    private final View.OnClickListener mClickListener;

    public ChoiceListBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots, because the highest index read from the array is 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(TermsPresenter viewModel) {
        // Registers the presenter as local field 0, so its change notifications are routed through
        // onFieldChange to onChangeChoice.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Uses the same lock executeBindings holds while reading and clearing the flags, so a
            // bit set here is not lost between that read and the reset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen in one locked step; a change arriving during the rest of
            // this pass sets fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsChecked = null;
        boolean viewModelAcceptedGetBoolean = false;
        float viewModelAcceptedGetBooleanAlphaFloat05f = 0;
        boolean viewModelIsCheckedViewLoadingIndicatorBooleanCheck = false;
        TermsPresenter viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is 0x1, 0x4 and 0x8. A field 46 change alone sets 0x4: 0x4 & 0xd is
            // nonzero, so the accepted values are re-read, while 0x4 & 0xb is zero, so the loading
            // indicator is left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAccepted()
                        viewModelIsChecked = viewModel.getAccepted();
                    }


                    // null counts as not accepted
                    viewModelAcceptedGetBoolean = ViewDataBinding.safeUnbox(viewModelIsChecked);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelAcceptedGetBoolean) {
                            dirtyFlags |= 0x20L | 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L | 0x40L;
                    }
                }


                    // full alpha when accepted, half otherwise
                    viewModelAcceptedGetBooleanAlphaFloat05f = viewModelAcceptedGetBoolean ? 1.0f : 0.5f;
            }
            // Mask 0xb is 0x1, 0x2 and 0x8, so a field 25 change refreshes only the loading
            // indicator. With no presenter, the indicator gets false.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelIsCheckedViewLoadingIndicatorBooleanCheck = viewModel.isLoading();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            BaseViewModel.setVisible(this.loadingIndicator, viewModelIsCheckedViewLoadingIndicatorBooleanCheck);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // View.setAlpha exists only from API level 11; older builds keep the default opacity.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mStatusText.setAlpha(viewModelAcceptedGetBooleanAlphaFloat05f);
            }
            // The listener is attached either way, but the accepted flag sets clickable. The
            // status text therefore reacts to clicks only while accepted is true.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mStatusText, mClickListener, viewModelAcceptedGetBoolean);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 33 is handled; any other id returns false to signal that nothing was
        // set.
        if (33 == variableId) {
            setViewModel((TermsPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 falls inside every mask executeBindings tests,
            // so the next pass rebinds all views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private ChoiceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single slot 0 that setViewModel registers.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[4]
                , (RecyclerView) bindings[5]
                , (AVLoadingIndicatorView) bindings[1]
                , (RelativeLayout) bindings[3]
        );
        this.loadingIndicator.setTag(null);
        this.mMainLayout = (CoordinatorLayout) bindings[0];
        this.mMainLayout.setTag(null);
        this.mStatusText = (TextView) bindings[2];
        this.mStatusText.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new PositionClickListener(this, 1);
        // Schedules the first full pass once every view and the click listener are in place.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered; any other slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeChoice((TermsPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeChoice(TermsPresenter choice, int fieldId) {
        // Each recognised field id sets its own bit and returns true. An unknown id returns false
        // and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 46) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        
        // viewModel
        TermsPresenter viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click with no presenter set does nothing. callbackId and the view are not consulted,
        // so every click routed here calls notifyTermsAccepted.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.notifyTermsAccepted();
        }
    }
}
