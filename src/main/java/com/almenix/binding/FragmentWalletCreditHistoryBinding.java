package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.almenix.viewmodel.CreditsHistoryViewModel;
import com.almenix.account.base.BaseViewModel;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds fragment_wallet_credit_history. Views: root FrameLayout (slot 0), the RecyclerView tagged
 * binding_1 and the loading indicator tagged binding_2, shown while the view model loads. Dirty
 * bits: 0x1 view model, 0x2 loading (25), 0x4 full rebind.
 */
public class FragmentWalletCreditHistoryBinding extends CreditHistoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    // views
    private final FrameLayout rootLayout;
    private final AVLoadingIndicatorView loadingIndicator;

    public FragmentWalletCreditHistoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentWalletCreditHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            );
        this.recyclerView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[2];
        this.loadingIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in every mask in executeBindings, so this bit alone rebinds all views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((CreditsHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(CreditsHistoryViewModel viewModel) {
        // Registering as local field 0 routes view model changes through onChangeViewModel.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CreditsHistoryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CreditsHistoryViewModel viewModel, int fieldId) {
        if (fieldId == com.almenix.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreditsHistoryViewModel viewModel = mViewModel;
        boolean viewModelLoading = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model the indicator is hidden.
            if (viewModel != null) {
                viewModelLoading = viewModel.isLoading();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BaseViewModel.setVisible(this.loadingIndicator, viewModelLoading);
        }
    }

    public static FragmentWalletCreditHistoryBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_wallet_credit_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWalletCreditHistoryBinding(bindingComponent, view);
    }
}
