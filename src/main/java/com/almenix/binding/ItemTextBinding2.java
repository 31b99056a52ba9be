/*
 * Abstract binding base holding title, subtitle and footer TextViews and the NotificationViewModel
 * last given to setViewModel. Subclasses implement setViewModel to store the model and request a
 * rebind, and getViewModel returns the stored field, which stays null until then.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.almenix.viewmodel2.NotificationViewModel;

public abstract class ItemTextBinding2 extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView footerView;
    protected NotificationViewModel viewModel;

    protected ItemTextBinding2(android.databinding.DataBindingComponent component, View root, int localField,
                               TextView title, TextView subtitle, TextView footer) {
        super(component, root, localField);
        this.titleView = title;
        this.subtitleView = subtitle;
        this.footerView = footer;
    }

    public abstract void setViewModel(NotificationViewModel m);

    public NotificationViewModel getViewModel() {
        return this.viewModel;
    }
}
