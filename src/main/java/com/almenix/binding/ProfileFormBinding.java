/*
 * Abstract binding base that holds a form's seven EditText inputs, its containers, a progress
 * indicator and a title view as public final fields, and leaves handling of the SignUpViewModel
 * variable to a concrete subclass.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almenix.viewmodel.SignUpViewModel;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class ProfileFormBinding extends ViewDataBinding {

    public final AVLoadingIndicatorView progressIndicator;
    public final LinearLayout buttonBar;
    public final RelativeLayout actionContainer;
    public final EditText nameInput;
    public final EditText emailInput;
    public final EditText phoneInput;
    public final EditText addressInput;
    public final EditText cityInput;
    public final EditText zipInput;
    public final TextView titleView;
    public final EditText notesInput;
    /**
     * The current view model, written by the concrete setViewModel.
     */
    protected SignUpViewModel viewModel;
    public final LinearLayout formContainer;
    /**
     * The parameter order differs from the field declaration order; views are passed by position,
     * so two arguments of the same type can be swapped without a compile error.
     */
    protected ProfileFormBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, EditText nameInput, EditText emailInput, EditText phoneInput, LinearLayout formContainer, EditText addressInput, AVLoadingIndicatorView progressIndicator, RelativeLayout actionContainer, EditText cityInput, LinearLayout buttonBar, EditText zipInput, TextView subtitleView, EditText notesInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.formContainer = formContainer;
        this.addressInput = addressInput;
        this.progressIndicator = progressIndicator;
        this.actionContainer = actionContainer;
        this.cityInput = cityInput;
        this.buttonBar = buttonBar;
        this.zipInput = zipInput;
        // The constructor's subtitleView argument is what fills the titleView field.
        this.titleView = subtitleView;
        this.notesInput = notesInput;
    }
    /**
     * Implemented by the concrete binding class.
     */
    public abstract void setViewModel(SignUpViewModel viewModel);
}
