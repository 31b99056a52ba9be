/*
 * Abstract base for item bindings. It exposes three text views and a container as public fields,
 * and holds a PaymentViewModel that subclasses assign through setItem and callers read through
 * getViewModel.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenix.viewmodel2.PaymentViewModel;

public abstract class ItemBaseBinding extends ViewDataBinding {

    protected PaymentViewModel mViewModel;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final LinearLayout container;

    /**
     * The views are stored exactly as the subclass passes them.
     */
    protected ItemBaseBinding(android.databinding.DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull TextView titleText
        , @NonNull TextView subtitleText
        , @NonNull TextView footerText
        , @NonNull LinearLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.container = container;
    }
    public abstract void setItem(@Nullable PaymentViewModel Item);
    @Nullable
    public PaymentViewModel getViewModel() {
        // Returns null until a subclass has stored an item.
        return mViewModel;
    }
}
