/*
 * Abstract base for the profile card binding. It keeps the ProfileViewModel in a protected field
 * that the subclass writes, exposes the container frame and circular avatar as public views, and
 * passes the observed-field count through to ViewDataBinding.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import com.almenix.viewmodel.ProfileViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CardBindingBase extends ViewDataBinding {

    protected ProfileViewModel viewModel;
    // views
    public final FrameLayout container;
    public final CircleImageView avatar;


    protected CardBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                              FrameLayout container,
                              CircleImageView avatar) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.avatar = avatar;
    }

    public abstract void setViewModel(ProfileViewModel viewModel);
}
