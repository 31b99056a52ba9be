package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.almenix.viewmodel.ToolbarPresenter;

/**
 * Base of the app_bar_main binding, the toolbar that most screens include. The including binding
 * hands its ToolbarPresenter down through setViewModel; the screen installs toolbar as its action
 * bar.
 */
public abstract class AppBarMainBinding extends ViewDataBinding {

    public final Toolbar toolbar;

    // The title text (R.id.title).
    public final TextView contentLayout;

    // The back button (R.id.back); the campaign list shows it only with back navigation.
    public final View root;

    // Public so that a screen can tell whether a presenter is bound yet.
    public ToolbarPresenter appBarModel;

    protected AppBarMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , TextView contentLayout
        , View back
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.root = back;
    }

    public abstract void setViewModel(ToolbarPresenter viewModel);
}
