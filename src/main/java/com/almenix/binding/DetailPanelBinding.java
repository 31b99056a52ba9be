/*
 * Abstract base for a detail panel binding. It holds final references to the root frame, the
 * header and action rows, the title and subtitle text and the included app bar binding. Subclasses
 * implement the setters for a PaymentViewModel and a ToolbarPresenter, which fill the two
 * protected model fields.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenix.viewmodel.PaymentViewModel;
import com.almenix.viewmodel.ToolbarPresenter;

public abstract class DetailPanelBinding extends ViewDataBinding {
    public final FrameLayout rootFrame;
    public final LinearLayout headerRow;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout actionRow;
    protected PaymentViewModel detailModel;
    protected ToolbarPresenter accountModel;
    public final AppBarMainBinding appBarBinding;

    protected DetailPanelBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                 FrameLayout rootFrame, LinearLayout headerRow, TextView titleText,
                                 TextView subtitleText, LinearLayout actionRow, AppBarMainBinding appBarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
        this.headerRow = headerRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionRow = actionRow;
        this.appBarBinding = appBarBinding;
        // Links the included app bar binding to this one, after all the view fields have been
        // assigned.
        setContainedBinding(this.appBarBinding);
    }

    public abstract void setDetailModel(PaymentViewModel detailModel);

    public abstract void setAccountModel(ToolbarPresenter accountModel);
}
