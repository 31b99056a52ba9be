/*
 * Abstract binding base holding a RecyclerView, a LinearLayout and the CampaignViewModel last
 * passed to setViewModel. Subclasses implement setViewModel to store the model and schedule a
 * rebind, and getViewModel returns that field, which is null before any call.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.almenix.viewmodel2.CampaignViewModel;

public abstract class RecyclerContentBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final LinearLayout rootLayout;
    protected CampaignViewModel viewModel;

    protected RecyclerContentBinding(android.databinding.DataBindingComponent component, View root, int localField,
                                     RecyclerView view, LinearLayout linear) {
        super(component, root, localField);
        this.recyclerView = view;
        this.rootLayout = linear;
    }

    public abstract void setViewModel(CampaignViewModel m);

    public CampaignViewModel getViewModel() {
        return this.viewModel;
    }
}
