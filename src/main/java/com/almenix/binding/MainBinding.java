/*
 * Binds the main layout to two models. A ToolbarPresenter is handed down to an included app bar
 * binding, and a MockUserViewModel's loading state and user email drive the loading indicator and
 * the terms text. Setters and the onChange handlers record changes as bits in mDirtyFlags.
 * executeBindings snapshots and clears those bits, updates only the views whose masks they hit,
 * and always ends by running the app bar's own pass. hasPendingBindings and invalidateAll also
 * cover the app bar, so both bindings are refreshed together.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almenix.R;
import com.almenix.model.PublicProfile;
import com.almenix.callback.click.PositionClickListener;
import com.almenix.viewmodel.MockUserViewModel;
import com.almenix.viewmodel.ToolbarPresenter;
import com.almenix.account.base.BaseViewModel;
import com.wang.avi.AVLoadingIndicatorView;

public class MainBinding extends MainBindingBase implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots. The view in slot 1 includes the app_bar_main layout, whose binding is placed
        // in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"app_bar_main"}, new int[]{6}, new int[]{R.layout.app_bar_main});
        // Ids map to slots 7 to 9; slots 0 to 5 are read by index in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.choice_container, 7);
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(R.id.terms, 9);
    }

    /**
     * Bits: 0x1 is a toolbar set or field 0 change, 0x2 is an app bar field 0 change, and 0x4 is a
     * terms model set or field 0 change. 0x8 is a toolbar change seen through slot 3, 0x10 is
     * terms field 25, 0x20 is terms field 94, and 0x40 is a full invalidation.
     */
    private long mDirtyFlags = -1L;

    private final CoordinatorLayout mCoordinator;

    private final TextView mHeaderText;

    private final TextView mTermsText;

    private final ImageView mTermsImage;

    private final View.OnClickListener mTermsClickListener;

    private final View.OnClickListener mImageClickListener;

    public MainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private boolean onChangeMain(ToolbarPresenter main, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setToolbarViewModel(ToolbarPresenter viewModel) {
        // Slot 0 watches the toolbar presenter, so onChangeMain can set 0x1.
        updateRegistration(0, viewModel);
        this.mMain = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Unlike setRequestViewModel, this one notifies property 82 rather than 33.
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean termsViewModelIsLoadingViewLoadingIndicatorBooleanCheck = false;
        java.lang.String termsViewModelGetUserDetailEmail = null;
        ToolbarPresenter main = this.mMain;
        MockUserViewModel terms = this.mTerms;
        // 0x49 is 0x1, 0x8 and 0x40. It is kept in a local so the same test guards both the slot 3
        // registration and the hand-off to the app bar.
        long mainDirtyFlags = dirtyFlags & 0x49L;

        // Registers the same presenter again in slot 3 during the pass. Changes it reports there
        // set 0x8, which lies inside 0x49, so this step repeats on the next pass.
        if (mainDirtyFlags != 0) {

                // read main
                updateRegistration(3, main);
        }
        // 0x74 is 0x4, 0x10, 0x20 and 0x40, the union of the email mask 0x64 and the loading mask
        // 0x54. For example, a terms field 25 change sets 0x10: 0x10 & 0x54 refreshes the
        // indicator, while 0x10 & 0x64 is zero, so the text is left as is.
        if ((dirtyFlags & 0x74L) != 0) {


            if ((dirtyFlags & 0x64L) != 0) {
                    PublicProfile termsUserDetail = null;

                    if (terms != null) {
                        // read terms.getUserDetail()
                        termsUserDetail = terms.getUserDetail();
                    }


                    // The email stays null when either the model or its user detail is null.
                    if ((termsUserDetail) != (null)) {
                        // read terms.getUserDetail().email
                        termsViewModelGetUserDetailEmail = termsUserDetail.email;
                    }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (terms != null) {
                        // read terms.isLoading()
                        termsViewModelIsLoadingViewLoadingIndicatorBooleanCheck = terms.isLoading();
                    }
            }
        }
        if ((dirtyFlags & 0x54L) != 0) {

            BaseViewModel.setVisible(this.mLoading, termsViewModelIsLoadingViewLoadingIndicatorBooleanCheck);
        }
        // Click listeners are fixed, so they are attached only on the 0x40 full-invalidation pass.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mHeaderText.setOnClickListener(mTermsClickListener);
            this.mTermsImage.setOnClickListener(mImageClickListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTermsText, termsViewModelGetUserDetailEmail);
        }
        if (mainDirtyFlags != 0) {

            // The presenter is passed as is, null included, whenever a toolbar bit is present.
            this.mAppBar.setViewModel(main);
        }
        // Runs the included binding's own pass every time, after it may have received a new
        // presenter above.
        executeBindingsOn(this.mAppBar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 82 goes to setToolbarViewModel and id 33 to setRequestViewModel; anything else
        // returns false.
        if (82 == variableId) {
            setToolbarViewModel((ToolbarPresenter) variable);
        }
        else if (33 == variableId) {
            setRequestViewModel((MockUserViewModel) variable);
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
        // Pending work in the included app bar also counts, so this binding is not reported idle
        // while the app bar still has unbound changes.
        if (mAppBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 lies in every mask executeBindings tests. The app bar is invalidated too, so it
            // rebinds fully during the same pass.
            mDirtyFlags = 0x40L;
        }
        mAppBar.invalidateAll();
        requestRebind();
    }

    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 matches slots 0 to 3 handled in onFieldChange.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (AVLoadingIndicatorView) bindings[2]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[9]
                , (AppBarMainBinding) bindings[6]
        );
        this.mLoading.setTag(null);
        this.mHeaderLayout.setTag(null);
        this.mCoordinator = (CoordinatorLayout) bindings[0];
        this.mCoordinator.setTag(null);
        this.mHeaderText = (TextView) bindings[3];
        this.mHeaderText.setTag(null);
        this.mTermsText = (TextView) bindings[4];
        this.mTermsText.setTag(null);
        this.mTermsImage = (ImageView) bindings[5];
        this.mTermsImage.setTag(null);
        setRootTag(root);
        // listeners
        mTermsClickListener = new PositionClickListener(this, 1);
        // Id 1 goes to the header text and id 2 to the terms image; onItemClick maps them to
        // refresh and onPause.
        mImageClickListener = new PositionClickListener(this, 2);
        // Scheduled after both listeners exist, since the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void setRequestViewModel(MockUserViewModel viewModel) {
        // Slot 2 watches the terms model, so onChangeTerms can set 0x4, 0x10 or 0x20.
        updateRegistration(2, viewModel);
        this.mTerms = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMain((ToolbarPresenter) object, fieldId);
            case 1:
                return onChangeAppbar((AppBarMainBinding) object, fieldId);
            case 2:
                return onChangeTerms((MockUserViewModel) object, fieldId);
            case 3:
                return onChangeMainToolbar((ToolbarPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAppbar(AppBarMainBinding appbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field ids 0, 25 and 94 map to bits 0x4, 0x10 and 0x20; any other id is ignored and returns
     * false.
     */
    private boolean onChangeTerms(MockUserViewModel terms, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMainToolbar(ToolbarPresenter mainToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        
        // Both cases do nothing when no terms model is set.
        switch(callbackId) {
            case 2: {
                // viewModel
                MockUserViewModel viewModel = this.mTerms;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onPause();
                }
                break;
            }
            case 1: {
                // viewModel
                MockUserViewModel viewModel = this.mTerms;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.refresh();
                }
                break;
            }
        }
    }
}
