/*
 * Abstract binding base holding a LinearLayout, the binding of an included app bar layout and a
 * ToolbarPresenter. setContainedBinding makes the app bar binding a child of this one, so its
 * rebind requests go through this parent.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.almenix.viewmodel.ToolbarPresenter;

public abstract class MainContentBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final AppBarMainBinding appBar;
    protected ToolbarPresenter viewModel;

    protected MainContentBinding(android.databinding.DataBindingComponent component, View root, int localField,
                                 LinearLayout layout, AppBarMainBinding binding) {
        super(component, root, localField);
        this.container = layout;

        this.appBar = binding;
        setContainedBinding(this.appBar);
    }
}
