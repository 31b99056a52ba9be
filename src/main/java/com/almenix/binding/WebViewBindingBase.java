package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;

import com.almenix.viewmodel.PaymentViewModel2;
import com.almenix.viewmodel.ToolbarPresenter;

/**
 * Web content layout with the included app bar. Holds two models, one per setViewModel overload.
 */
public abstract class WebViewBindingBase extends ViewDataBinding {

    public final AppBarMainBinding mAppBar;

    public final WebView mWebView;

    protected ToolbarPresenter mMain;
    protected PaymentViewModel2 mWebContent;

    protected WebViewBindingBase(Object bindingComponent, View root, int localFieldCount, AppBarMainBinding appBar, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.mAppBar = appBar;
        // Links the included app bar to this binding right after it is stored.
        setContainedBinding(mAppBar);
        this.mWebView = webView;
    }

    /**
     * The overloads are told apart only by argument type.
     */
    public abstract void setViewModel(ToolbarPresenter viewModel);

    public abstract void setViewModel(PaymentViewModel2 viewModel);
}
