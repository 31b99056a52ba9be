/*
 * Abstract base for a layout with one ImageView, splashImage, and a protected UserTermsPresenter
 * slot. A subclass such as SplashBinding supplies the view through the constructor and implements
 * setViewModel.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.almenix.viewmodel.UserTermsPresenter;

public abstract class ImageBinding extends ViewDataBinding {
    public final ImageView splashImage;
    protected UserTermsPresenter viewModel;
    
    protected ImageBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView splashImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.splashImage = splashImage;
    }
    public abstract void setViewModel(UserTermsPresenter viewModel);
}
