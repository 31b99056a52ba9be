/*
 * Keeps the main layout's views and the included AppBarMainBinding as public final fields set once
 * in the constructor. The two models sit in protected fields that subclasses write from
 * setToolbarViewModel and setRequestViewModel. The app bar is marked as contained before any
 * subclass code runs, so that link exists by the subclass's first invalidateAll.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almenix.viewmodel.MockUserViewModel;
import com.almenix.viewmodel.ToolbarPresenter;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Main layout views plus the included app bar binding. Holds two models, each with its own
 * setter.
 */
public abstract class MainBindingBase extends ViewDataBinding {
    public final LinearLayout mRoot;

    public final LinearLayout mChoiceContainer;

    public final AVLoadingIndicatorView mLoading;

    public final RelativeLayout mHeaderLayout;

    public final TextView mTermsTitle;

    public final AppBarMainBinding mAppBar;

    /**
     * Null until setToolbarViewModel is called. The subclass passes it to the app bar unchanged.
     */
    protected ToolbarPresenter mMain;
    /**
     * Null until setRequestViewModel is called. While it is null, the email text gets null, the
     * loading flag is false and clicks do nothing.
     */
    protected MockUserViewModel mTerms;

    protected MainBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout root3, LinearLayout choiceContainer, AVLoadingIndicatorView loading, RelativeLayout headerLayout, TextView termsTitle, AppBarMainBinding appBar) {
        super(bindingComponent, root, localFieldCount);
        this.mRoot = root3;
        this.mChoiceContainer = choiceContainer;
        this.mLoading = loading;
        this.mHeaderLayout = headerLayout;
        this.mTermsTitle = termsTitle;
        this.mAppBar = appBar;
        setContainedBinding(mAppBar);
    }

    public abstract void setToolbarViewModel(ToolbarPresenter viewModel);

    public abstract void setRequestViewModel(MockUserViewModel viewModel);
}
