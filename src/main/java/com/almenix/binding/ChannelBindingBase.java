/*
 * Abstract binding base for a channel card: it only stores the ChannelCardModel in mItem and
 * leaves setViewModel to subclasses.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.almenix.viewmodel.ChannelCardModel;

public abstract class ChannelBindingBase extends ViewDataBinding {


    protected ChannelCardModel mItem;


    protected ChannelBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(ChannelCardModel viewModel);
}
