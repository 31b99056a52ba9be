/*
 * A subclass passes the 21 views to the constructor in a fixed order, and each view is stored in
 * one public final field, so it can be reached through that field without a lookup. Binding the
 * model is left entirely to the subclass's setViewModel.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almenix.viewmodel.BillingDetailsViewModel;

/**
 * Abstract base that holds the views of the billing details layout. A subclass supplies the views
 * and binds a BillingDetailsViewModel.
 */
public abstract class MainContentBinding2 extends ViewDataBinding {

    protected MainContentBinding2(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView mTitleView
        , EditText mFirstEdit
        , TextView mSecondView
        , TextView mThirdView
        , EditText mFourthEdit
        , EditText mFifthEdit
        , TextView mFourthView
        , EditText mSixthEdit
        , EditText mSeventhEdit
        , EditText mEighthEdit
        , FrameLayout mFrameContainer
        , RelativeLayout mRelativeContainer
        , TextView currencyNameInput
        , TextView labelInput
        , EditText birthPlaceInput
        , TextView mSeventhView
        , TextView mEighthView
        , TextView birthSexInput
        , EditText mTenthEdit
        , EditText mEleventhEdit
        , EditText mTwelfthEdit
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitleView = mTitleView;
        this.mFirstEdit = mFirstEdit;
        this.mSecondView = mSecondView;
        this.mThirdView = mThirdView;
        // From here on, fields are named by role rather than after their parameters, so only the
        // argument position decides the field. The 5th argument becomes perceivedAsBusiness, the
        // 7th (a TextView) birthDate, the 13th currency, the 14th paymentMethod and the 18th
        // gender. A subclass that reorders its arguments puts views into the wrong fields.
        this.perceivedAsBusiness = mFourthEdit;
        this.city = mFifthEdit;
        this.birthDate = mFourthView;
        this.firstName = mSixthEdit;
        this.taxId = mSeventhEdit;
        this.surname = mEighthEdit;
        this.loadingOverlay = mFrameContainer;
        this.mRelativeContainer = mRelativeContainer;
        this.currency = currencyNameInput;
        this.paymentMethod = labelInput;
        this.birthPlace = birthPlaceInput;
        this.save = mSeventhView;
        this.mEighthView = mEighthView;
        this.gender = birthSexInput;
        this.postcode = mTenthEdit;
        this.vatNumber = mEleventhEdit;
        this.state = mTwelfthEdit;
    }

    public abstract void setViewModel(BillingDetailsViewModel viewModel);

    //BEGIN DATA BINDING VARIABLES

    public final TextView mTitleView;
    public final EditText mFirstEdit;
    public final TextView mSecondView;
    public final TextView mThirdView;
    public final EditText perceivedAsBusiness;
    public final EditText city;
    public final TextView birthDate;
    public final EditText firstName;
    public final EditText taxId;
    public final EditText surname;
    public final FrameLayout loadingOverlay;
    public final RelativeLayout mRelativeContainer;
    public final TextView currency;
    public final TextView paymentMethod;
    public final EditText birthPlace;
    public final TextView save;
    public final TextView mEighthView;
    public final TextView gender;
    public final EditText postcode;
    public final EditText vatNumber;
    public final EditText state;

    /**
     * Protected fields are visible to every class in this package, so code here can read the
     * current model directly; it stays null until a subclass assigns it.
     */
    protected BillingDetailsViewModel mViewModel;

    //END DATA BINDING VARIABLES
}
