/*
 * Abstract base for a row with an icon, a title and an on/off switch bound to a
 * PricingPlanViewModel. It keeps final references to those views and a protected itemModel, which
 * subclasses fill by implementing setItemModel.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.almenix.viewmodel2.PricingPlanViewModel;

public abstract class ToggleRowBinding extends ViewDataBinding {
    protected PricingPlanViewModel itemModel;
    public final ImageView iconView;
    public final LinearLayout rowLayout;
    public final Switch toggle;
    public final TextView titleText;

    protected ToggleRowBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView iconView,
                               LinearLayout rowLayout, Switch toggle, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.rowLayout = rowLayout;
        this.toggle = toggle;
        this.titleText = titleText;
    }

    public abstract void setItemModel(PricingPlanViewModel itemModel);
}
