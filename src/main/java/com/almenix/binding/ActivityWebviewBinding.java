package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.almenix.R;
import com.almenix.viewmodel.PaymentViewModel2;
import com.almenix.viewmodel.ToolbarPresenter;
import com.almenix.account.base.BaseViewModel;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds activity_webview. Views: root LinearLayout (slot 0) that includes app_bar_main (slot 1),
 * the WebView found by R.id.webview (slot 2) and the loading indicator tagged binding_3, shown while
 * the page view model submits. Dirty bits: 0x1 toolbar presenter, 0x2 included app bar, 0x4 page
 * view model, 0x8 page loading (25), 0x10 full rebind.
 */
public class ActivityWebviewBinding extends WebViewBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // app_bar_main is included directly under the root, and its binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"app_bar_main"}, new int[]{1}, new int[]{R.layout.app_bar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webview, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    private final AVLoadingIndicatorView loadingIndicator;

    public ActivityWebviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityWebviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields: 0 toolbar presenter, 1 app bar, 2 page view model.
        super(bindingComponent, root, 3
            , (AppBarMainBinding) bindings[1]
            , (WebView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[3];
        this.loadingIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Also invalidates the app bar, so both rebind together.
        mAppBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (mAppBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (82 == variableId) {
            setToolbarViewModel((ToolbarPresenter) variable);
        }
        else if (33 == variableId) {
            setPageViewModel((PaymentViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setToolbarViewModel(ToolbarPresenter viewModel) {
        updateRegistration(0, viewModel);
        this.mMain = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public void setPageViewModel(PaymentViewModel2 viewModel) {
        updateRegistration(2, viewModel);
        this.mWebContent = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarPresenter) object, fieldId);
            case 1 :
                return onChangeAppBar((AppBarMainBinding) object, fieldId);
            case 2 :
                return onChangePage((PaymentViewModel2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarPresenter toolbar, int fieldId) {
        if (fieldId == com.almenix.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppBar(AppBarMainBinding appBar, int fieldId) {
        if (fieldId == com.almenix.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePage(PaymentViewModel2 page, int fieldId) {
        if (fieldId == com.almenix.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        ToolbarPresenter main = mMain;
        PaymentViewModel2 page = mWebContent;
        boolean pageLoading = false;

        if ((dirtyFlags & 0x1cL) != 0) {
            // With no page view model the indicator is hidden.
            if (page != null) {
                pageLoading = page.isLoading();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BaseViewModel.setVisible(this.loadingIndicator, pageLoading);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The toolbar presenter is handed down only when its bit is dirty.
            this.mAppBar.setViewModel(main);
        }
        // Runs the app bar's own pending bindings after this layout's, on every pass.
        executeBindingsOn(this.mAppBar);
    }

    public static ActivityWebviewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebviewBinding(bindingComponent, view);
    }
}
