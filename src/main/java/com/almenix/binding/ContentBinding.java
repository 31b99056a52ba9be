/*
 * Holds the views of a layout made of four text views and a frame container, along with the payout
 * view model bound to it. getItemViewModel returns whatever a subclass's setItemViewModel has
 * stored in mItemViewModel, and null before that.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class ContentBinding extends ViewDataBinding {

    public final TextView mDetailView;
    public final TextView mSubtitleView;
    public final TextView mTitleView;
    public final TextView mValueView;
    public final FrameLayout mContainer;
    protected com.almenix.viewmodel2.PayoutViewModel mItemViewModel;

    /**
     * The view fields are final and set only here, so a binding keeps the same views for its whole
     * life. _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields
     * from it.
     */
    protected ContentBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.TextView TitleView,
                            android.widget.TextView SubtitleView, android.widget.TextView DetailView,
                            android.widget.TextView ValueView, android.widget.FrameLayout Container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitleView = TitleView;
        this.mSubtitleView = SubtitleView;
        this.mDetailView = DetailView;
        this.mValueView = ValueView;
        this.mContainer = Container;
    }
    public abstract void setItemViewModel(com.almenix.viewmodel2.PayoutViewModel ItemViewModel);
    public com.almenix.viewmodel2.PayoutViewModel getItemViewModel() {
        return mItemViewModel;
    }

}
