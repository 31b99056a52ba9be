/*
 * Declares the shared shape of the main screen binding: a subclass constructor hands in the view
 * references and the nested app bar binding, and the two model slots are filled through the
 * abstract setters the subclass implements.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenix.viewmodel.ToolbarPresenter;
import com.almenix.viewmodel.WalletViewModel;

public abstract class BaseMainActivityBinding extends ViewDataBinding{

    public final AppBarMainBinding appBarBinding;
    public final LinearLayout container;
    public final FrameLayout frame;
    public final View divider;
    public final View footer;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Arguments map crosswise: subtitleTextView becomes subtitleText, but subtitleText1 becomes
     * titleText. Callers must pass views in exactly this parameter order.
     */
    protected BaseMainActivityBinding(android.databinding.DataBindingComponent component, View root,int flag, TextView subtitleTextView, View divider1,TextView subtitleText1, View footer1,FrameLayout frame1, LinearLayout container1, AppBarMainBinding appBarBinding)
    {
        super(component,root,flag);
        subtitleText = subtitleTextView;
        titleText = subtitleText1;
        divider = divider1;
        footer = footer1;
        frame = frame1;
        container = container1;

        this.appBarBinding = appBarBinding;
        // Registers the app bar binding as a child contained in this binding, so the framework
        // links the two.
        setContainedBinding(appBarBinding);
    }

    /**
     * Kept here so the subclass's bind and click code can read the current models; the subclass
     * setters assign them.
     */
    protected ToolbarPresenter appBarModel;
    protected WalletViewModel mainModel;

    public abstract void setWalletModel(WalletViewModel Item);

    public abstract void setToolbarModel(ToolbarPresenter appBar);

}
