/*
 * Binds an intro pager screen to a NavigationPresenter. The presenter's visibility value is
 * applied to the close button, and clicks on the close button and the close image both make
 * onItemClick call requestFinish. setPageViewModel and onChangeIntroPager set bits in mDirtyFlags.
 * executeBindings clears those bits under the lock and refreshes the button's visibility for any
 * of them, while the two click listeners are attached only on a full invalidation. Views from
 * mapBindings are split between IntroPagerBindingBase and the local close image field.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.almenix.R;
import com.almenix.callback.click.PositionClickListener;
import com.almenix.viewmodel.NavigationPresenter;

import me.relex.circleindicator.CircleIndicator;

public class IntroPagerBinding extends IntroPagerBindingBase implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids map to slots 3 to 5. Slots 0 to 2 are the root layout, the close image and the close
     * button, read by index in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 3);
        sViewsWithIds.put(R.id.close, 4);
        sViewsWithIds.put(R.id.indicator, 5);
    }

    /**
     * Bits: 0x1 is a presenter set or field 0 change, 0x2 is field 18 and 0x4 is a full
     * invalidation. The constructor replaces the initial all-set value with 0x4.
     */
    private long mDirtyFlags = -1L;

    private final ImageView mCloseImage;

    /**
     * Built with id 2 and attached to the close button. The case with the same number in
     * onItemClick calls requestFinish.
     */
    private final View.OnClickListener mCloseCallback;

    /**
     * Built with id 1 and attached to the close image. Case 1 in onItemClick also calls
     * requestFinish.
     */
    private final View.OnClickListener mIndicatorCallback;

    public IntroPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setPageViewModel(NavigationPresenter viewModel) {
        // Slot 0 watches the presenter, so its property changes reach onChangeIntroPager.
        updateRegistration(0, viewModel);
        this.mIntroPager = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int presenterShowClose = 0;
        NavigationPresenter presenter = this.mIntroPager;

        // Mask 0x7 covers all three bits, so every change re-reads getVisibility. With no
        // presenter the value stays 0, which equals View.VISIBLE, so the close button is shown.
        if ((dirtyFlags & 0x7L) != 0) {


                if (presenter != null) {
                    // read presenter.getVisibility()
                    presenterShowClose = presenter.getVisibility();
                }
        }
        // The listeners never change, so they are set only when invalidateAll's 0x4 bit is
        // present, not on every model change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mCloseButton.setOnClickListener(mCloseCallback);
            this.mCloseImage.setOnClickListener(mIndicatorCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The int from getVisibility goes straight to setVisibility, so it has to be
            // View.VISIBLE, View.INVISIBLE or View.GONE.
            this.mCloseButton.setVisibility(presenterShowClose);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setPageViewModel((NavigationPresenter) variable);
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
            // 0x4 hits both the listener mask and the 0x7 visibility mask, so the next pass does
            // everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private IntroPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes mRoot and slot 0 becomes mLayout; arguments follow the base constructor's
        // order, not the slot numbers.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[4]
                , (CoordinatorLayout) bindings[0]
                , (CircleIndicator) bindings[5]
                , (Button) bindings[2]
                , (ViewPager) bindings[3]
        );
        this.mLayout.setTag(null);
        this.mCloseButton.setTag(null);
        this.mCloseImage = (ImageView) bindings[1];
        this.mCloseImage.setTag(null);
        setRootTag(root);
        // listeners
        mCloseCallback = new PositionClickListener(this, 2);
        mIndicatorCallback = new PositionClickListener(this, 1);
        // Scheduled last, so the first pass finds both listeners ready to attach.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIntroPager((NavigationPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIntroPager(NavigationPresenter introPager, int fieldId) {
        // Field ids 0 and 18 each set a distinct bit and return true; any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        
        // Both cases act the same way: with a presenter set, requestFinish is called, and with
        // none the click is dropped.
        switch(callbackId) {
            case 2: {
                // viewModel
                NavigationPresenter viewModel = this.mIntroPager;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.requestFinish();
                }
                break;
            }
            case 1: {
                // viewModel
                NavigationPresenter viewModel = this.mIntroPager;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.requestFinish();
                }
                break;
            }
        }
    }
}
