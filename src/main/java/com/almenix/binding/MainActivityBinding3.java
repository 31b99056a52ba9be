/*
 * Binds a PaymentViewModel (detailModel) and a ToolbarPresenter (accountModel) to a panel layout.
 * The paid state drives four indicator views and decides whether the title or the subtitle is
 * bold. The profile's hasVerifiedData drives a slide of the second button, and the account model
 * is handed to the included app bar binding. Setters and observed changes set bits in mDirtyFlags;
 * executeBindings applies them and then always runs the app bar's pending bindings. Clicks on the
 * two buttons come back through PositionClickListener as source ids 1 and 2.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenix.R;
import com.almenix.model.PublicProfile;
import com.almenix.callback.click.PositionClickListener;
import com.almenix.viewmodel.PaymentViewModel;
import com.almenix.viewmodel.ToolbarPresenter;
import com.almenix.account.base.BaseViewModel;

public class MainActivityBinding3 extends DetailPanelBinding implements PositionClickListener.PositionClickCallback {

    public MainActivityBinding3(DataBindingComponent bindingComponent, View root) {
        // The array has 13 slots: the app_bar_main include goes to index 10, and the views with
        // ids tab and frame go to 11 and 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEWS_WITH_IDS));
    }
    private MainActivityBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are four observer slots: 0 the detail model, 1 the account model, 2 the app bar
        // binding and 3 the account model as passed to the app bar. onFieldChange routes each slot
        // to its own handler.
        super(bindingComponent, root, 4
                , (FrameLayout) bindings[12]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[11]
                , (AppBarMainBinding) bindings[10]
                );
        this.headerRow.setTag(null);
        this.mCoordinator = (CoordinatorLayout) bindings[0];
        this.mCoordinator.setTag(null);
        this.mButtonFirst = (LinearLayout) bindings[2];
        this.mButtonFirst.setTag(null);
        this.mViewFirst = (View) bindings[4];
        this.mViewFirst.setTag(null);
        this.mViewSecond = (View) bindings[5];
        this.mViewSecond.setTag(null);
        this.mButtonSecond = (LinearLayout) bindings[6];
        this.mButtonSecond.setTag(null);
        this.mViewThird = (View) bindings[8];
        this.mViewThird.setTag(null);
        this.mViewFourth = (View) bindings[9];
        this.mViewFourth.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackSecond = new PositionClickListener(this, 2);
        mCallbackFirst = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings (0x71, 0x61, 0x51, 0x4a) and the listener block
                // contain 0x40, so this bit alone refreshes the whole panel; the included app bar
                // is invalidated as well.
                mDirtyFlags = 0x40L;
        }
        appBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 90 goes to setDetailModel and id 82 to setAccountModel; any other id returns false.
        if (90 == variableId) {
            setDetailModel((PaymentViewModel) variable);
        }
        else if (82 == variableId) {
            setAccountModel((ToolbarPresenter) variable);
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
        // A pending change inside the included app bar also counts, so executing pending bindings
        // here covers it too.
        if (appBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModel((PaymentViewModel) object, fieldId);
            case 1 :
                return onChangeSecondaryFlag((ToolbarPresenter) object, fieldId);
            case 2 :
                return onChangeItem((AppBarMainBinding) object, fieldId);
            case 3 :
                return onChangeSecondaryViewModel((ToolbarPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainViewModel(PaymentViewModel MainViewModel, int fieldId) {
        // fieldId 0 marks the whole model, 62 sets the paid bit and 94 sets the profile bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryFlag(ToolbarPresenter SecondaryFlag, int fieldId) {
        // For the account model, the app bar and slot 3, only a whole-object change (fieldId 0)
        // sets a bit; other properties are ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(AppBarMainBinding appBarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryViewModel(ToolbarPresenter SecondaryViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDetailModel(PaymentViewModel DetailModel) {
        // Slot 0 follows the new detail model, so its paid and profile changes reach
        // onChangeMainViewModel.
        updateRegistration(0, DetailModel);
        this.detailModel = DetailModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Override
    public void setAccountModel(ToolbarPresenter AccountModel) {
        updateRegistration(1, AccountModel);
        this.accountModel = AccountModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentViewModel detailModel = this.detailModel;
        ToolbarPresenter accountModel = this.accountModel;
        ToolbarPresenter appBarAccountModel = null;
        boolean detailModelIsVisibleViewVISIBLEViewGONE = false;
        boolean detailModelIsPaid = false;
        boolean detailModelIsNotPaid = false;

        // For example, a change to paid alone sets 0x10, which hits the 0x51 mask: isPaid is read
        // and the indicators and fonts are refreshed, while the 0x61 profile block is skipped.
        if ((dirtyFlags & 0x71L) != 0) {

                if ((dirtyFlags & 0x61L) != 0) {

                        PublicProfile detailModelProfile = detailModel != null ? detailModel.getProfile() : null;
                        // A null model or a null profile gives false.
                        detailModelIsVisibleViewVISIBLEViewGONE = detailModelProfile != null ? detailModelProfile.hasVerifiedData : false;
                }

            if ((dirtyFlags & 0x51L) != 0) {

                detailModelIsPaid = detailModel != null ? detailModel.isPaid() : false;
                detailModelIsNotPaid = !detailModelIsPaid;
            }
        }
        // 0x4a covers a new account model, a change on slot 3 and full invalidation. Slot 3 is
        // re-registered to the current account model, or to null when there is none, so that its
        // changes set 0x8.
        if ((dirtyFlags & 0x4aL) != 0) {
            if (accountModel != null) {
                appBarAccountModel = accountModel;
            }
            updateRegistration(3, appBarAccountModel);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            this.mButtonFirst.setOnClickListener(mCallbackFirst);
            this.mButtonSecond.setOnClickListener(mCallbackSecond);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // When paid, the first and fourth views show and the title is bold; when not paid, the
            // second and third views show and the subtitle is bold.
            BaseViewModel.setVisible(this.mViewFirst, detailModelIsPaid);
            BaseViewModel.setVisible(this.mViewSecond, detailModelIsNotPaid);
            BaseViewModel.setVisible(this.mViewThird, detailModelIsNotPaid);
            BaseViewModel.setVisible(this.mViewFourth, detailModelIsPaid);
            BaseViewModel.setBoldFont(this.titleText, detailModelIsPaid);
            BaseViewModel.setBoldFont(this.subtitleText, detailModelIsNotPaid);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            BaseViewModel.slideLayout(this.mButtonSecond, detailModelIsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            appBarBinding.setViewModel(appBarAccountModel);
        }
        // Runs the included binding's pending work on every pass, after its view model has been
        // set above.
        ViewDataBinding.executeBindingsOn(appBarBinding);
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        boolean detailModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                PaymentViewModel detailModel = this.detailModel;
                detailModelJavaLangObjectNull = (detailModel) != (null);
                if (detailModelJavaLangObjectNull) {

                    detailModel.openPaymentInfo();
                }
                break;
            }
            case 2: {
                PaymentViewModel detailModel = this.detailModel;
                detailModelJavaLangObjectNull = (detailModel) != (null);
                if (detailModelJavaLangObjectNull) {

                    detailModel.openPaymentPricing();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailModel
        flag 1 (0x2L): accountModel
        flag 2 (0x4L): appBarBinding
        flag 3 (0x8L): accountModel (app bar)
        flag 4 (0x10L): detailModel.paid
        flag 5 (0x20L): detailModel.profile
        flag 6 (0x40L): null
    flag mapping end*/
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(13);
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // The include's parent is slot 1, and the app_bar_main layout itself lands at slot 10.
        INCLUDES.setIncludes(1, new String[] {"app_bar_main"},
                new int[] {10},
                new int[] {R.layout.app_bar_main});
        VIEWS_WITH_IDS.put(R.id.tab, 11);
        VIEWS_WITH_IDS.put(R.id.frame, 12);
    }
    // views
    private final LinearLayout mButtonFirst;
    private final View mViewFirst;
    private final View mViewSecond;
    private final LinearLayout mButtonSecond;
    private final View mViewThird;
    private final View mViewFourth;
    private final CoordinatorLayout mCoordinator;
    // listeners
    private final View.OnClickListener mCallbackSecond;
    private final View.OnClickListener mCallbackFirst;
    }
