/*
 * Abstract base for the flipper detail bindings. It holds the eleven shared views as public final
 * fields and the current ChannelDetailViewModel, which subclasses assign in setViewModel and read
 * when they bind.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.almenix.view.customs.ViewFlipperIndicator;
import com.almenix.viewmodel.ChannelDetailViewModel;

public abstract class FlipperBaseBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setViewModel and read in its executeBindings and click handling;
     * null when no view model is bound.
     */
    protected ChannelDetailViewModel mViewModel;
    @NonNull
    public final ViewFlipperIndicator indicator;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final FrameLayout rightFrame;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView actionText;

    /**
     * localFieldCount goes to ViewDataBinding and sets how many observed slots the subclass can
     * register. The views are stored as given; each subclass picks them from its own bindings
     * array.
     */
    protected FlipperBaseBinding(android.databinding.DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ViewFlipperIndicator indicator
        , @NonNull ConstraintLayout container
        , @NonNull FrameLayout leftFrame
        , @NonNull FrameLayout rightFrame
        , @NonNull RecyclerView recyclerView
        , @NonNull ScrollView scrollView
        , @NonNull FrameLayout frame
        , @NonNull TextView titleText
        , @NonNull TextView subtitleText
        , @NonNull TextView footerText
        , @NonNull TextView actionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
        this.container = container;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.frame = frame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.actionText = actionText;
    }
    /**
     * Implementations store the view model, register it for change notifications and request a
     * rebind.
     */
    public abstract void setViewModel(@Nullable ChannelDetailViewModel ViewModel);
}
