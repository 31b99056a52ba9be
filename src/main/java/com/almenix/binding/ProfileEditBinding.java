/*
 * Abstract base for the profile editing screen's binding. It keeps final references to the form's
 * text views and edit fields, the header and footer layouts, the avatar views and the included app
 * bar binding, plus protected slots for a ProfileEditModel and a ToolbarPresenter. Concrete
 * subclasses pass the views in through the constructor and implement the two setters, which fill
 * those slots.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almenix.viewmodel.ProfileEditModel;
import com.almenix.viewmodel.ToolbarPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileEditBinding extends ViewDataBinding {
    public final TextView addressText;
    public final EditText firstNameInput;
    public final EditText lastNameInput;
    public final EditText emailInput;
    public final RelativeLayout headerLayout;
    public final EditText phoneInput;
    public final FrameLayout avatarFrame;
    public final RelativeLayout footerLayout;
    public final EditText stateInput;
    public final CircleImageView avatarImage;
    public final TextView saveButton;
    public final EditText cityInput;
    protected ProfileEditModel profileModel;
    /**
     * Subclasses reach the account model through this field name.
     */
    protected ToolbarPresenter mAccountModel;
    public final AppBarMainBinding appBarBinding;
    public final EditText zipInput;

    /**
     * Arguments are stored by position, not by name: titleText goes to addressText, addressInput
     * to stateInput and saveLabel to saveButton. Subclasses must pass the views in exactly this
     * order.
     */
    protected ProfileEditBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                 TextView titleText, EditText firstName, EditText lastName, EditText email,
                                 RelativeLayout headerLayout, EditText phoneInput, FrameLayout avatarFrame,
                                 RelativeLayout footerLayout, EditText addressInput, CircleImageView avatarImage,
                                 TextView saveLabel, EditText cityInput, AppBarMainBinding appBarBinding, EditText zipInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressText = titleText;
        this.firstNameInput = firstName;
        this.lastNameInput = lastName;
        this.emailInput = email;
        this.headerLayout = headerLayout;
        this.phoneInput = phoneInput;
        this.avatarFrame = avatarFrame;
        this.footerLayout = footerLayout;
        this.stateInput = addressInput;
        this.avatarImage = avatarImage;
        this.saveButton = saveLabel;
        this.cityInput = cityInput;
        this.appBarBinding = appBarBinding;
        // Marks the app bar binding as contained in this one.
        setContainedBinding(this.appBarBinding);
        this.zipInput = zipInput;
    }

    public abstract void setProfileModel(ProfileEditModel profileModel);

    public abstract void setAccountModel(ToolbarPresenter accountModel);
}
