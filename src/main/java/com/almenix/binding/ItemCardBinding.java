/*
 * Abstract binding base that exposes a FrameLayout, a title TextView and the IconLabelViewModel
 * last handed to setViewModel. Subclasses implement setViewModel to store the model and schedule a
 * rebind, and getViewModel returns that stored field.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.almenix.viewmodel2.IconLabelViewModel;

public abstract class ItemCardBinding extends ViewDataBinding {
    public final FrameLayout root;
    public final TextView titleView;
    protected IconLabelViewModel viewModel;

    protected ItemCardBinding(android.databinding.DataBindingComponent component, View root, int localField,
                              FrameLayout view, TextView title) {
        super(component, root, localField);

        this.root = view;
        this.titleView = title;
    }

    public abstract void setViewModel(IconLabelViewModel m);

    public IconLabelViewModel getViewModel() {
        return this.viewModel;
    }
}
