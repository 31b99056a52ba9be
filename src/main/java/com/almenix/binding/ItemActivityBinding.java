package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.almenix.viewmodel2.ItemDetailViewModel;

/**
 * Base of the list_item_activity binding: one activity row, bound to an ItemDetailViewModel.
 */
public abstract class ItemActivityBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    protected ItemDetailViewModel mItem;

    protected ItemActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(ItemDetailViewModel viewModel);

    public ItemDetailViewModel getViewModel() {
        return mItem;
    }
}
