/*
 * Base binding for a bar of four buttons inside a LinearLayout, exposed as public final fields,
 * plus the SocialLoginPresenter variable that the subclass's setAction stores in mOption. The
 * constructor takes the views in the order cancel, primary, bar, secondary, third. This differs
 * from the field order, so callers must pass arguments by position.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ButtonBarBaseBinding extends ViewDataBinding {

    // views
    public final android.support.v7.widget.AppCompatButton cancelButton;

    public final android.widget.LinearLayout buttonBar;

    public final android.support.v7.widget.AppCompatButton primaryButton;

    public final android.support.v7.widget.AppCompatButton secondaryButton;

    public final android.support.v7.widget.AppCompatButton thirdButton;


    /**
     * Read once per pass by the subclass's executeBindings; while it is null the buttons get no
     * click listeners.
     */
    protected com.almenix.viewmodel.SocialLoginPresenter mOption;

    public abstract void setAction(com.almenix.viewmodel.SocialLoginPresenter Action);

    protected ButtonBarBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.AppCompatButton cancelButton
        , android.support.v7.widget.AppCompatButton primaryButton
        , android.widget.LinearLayout buttonBar
        , android.support.v7.widget.AppCompatButton secondaryButton
        , android.support.v7.widget.AppCompatButton thirdButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.buttonBar = buttonBar;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.thirdButton = thirdButton;
    }

}
