/*
 * Keeps the included app bar binding and a WebView as public final fields. A ToolbarPresenter and
 * a PaymentViewModel2 are stored by subclasses through the two abstract setters.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;

import com.almenix.viewmodel.PaymentViewModel2;
import com.almenix.viewmodel.ToolbarPresenter;

/**
 * Web content layout with the included app bar. Holds two models, each with its own setter.
 */
public abstract class WebViewBindingBase extends ViewDataBinding {

    public final AppBarMainBinding mAppBar;

    public final WebView mWebView;

    protected ToolbarPresenter mMain;
    protected PaymentViewModel2 mWebContent;

    protected WebViewBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, AppBarMainBinding appBar, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.mAppBar = appBar;
        // Marks the app bar as contained in this binding right after it is assigned, before any
        // subclass constructor code runs.
        setContainedBinding(mAppBar);
        this.mWebView = webView;
    }

    public abstract void setToolbarViewModel(ToolbarPresenter viewModel);

    public abstract void setPageViewModel(PaymentViewModel2 viewModel);
}
