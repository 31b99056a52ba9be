package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almenix.viewmodel.BillingDetailsModel;

/**
 * Abstract base that holds the views of the billing details layout. A subclass supplies the views
 * and binds a BillingDetailsModel.
 */
public abstract class MainContentBinding2 extends ViewDataBinding {

    /**
     * Views are passed by position. Two arguments of the same type in the wrong order still
     * compile but wire the wrong view to the field.
     */
    protected MainContentBinding2(Object _bindingComponent, View _root, int _localFieldCount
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
        // _localFieldCount is the number of observable slots the subclass may register with
        // updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitleView = mTitleView;
        this.mFirstEdit = mFirstEdit;
        this.mSecondView = mSecondView;
        this.mThirdView = mThirdView;
        this.mFourthEdit = mFourthEdit;
        this.mFifthEdit = mFifthEdit;
        this.mFourthView = mFourthView;
        this.mSixthEdit = mSixthEdit;
        this.mSeventhEdit = mSeventhEdit;
        this.mEighthEdit = mEighthEdit;
        this.mFrameContainer = mFrameContainer;
        this.mRelativeContainer = mRelativeContainer;
        this.currencyNameInput = currencyNameInput;
        this.labelInput = labelInput;
        this.birthPlaceInput = birthPlaceInput;
        this.mSeventhView = mSeventhView;
        this.mEighthView = mEighthView;
        this.birthSexInput = birthSexInput;
        this.mTenthEdit = mTenthEdit;
        this.mEleventhEdit = mEleventhEdit;
        this.mTwelfthEdit = mTwelfthEdit;
    }

    /**
     * Subclasses store the model and schedule a rebind of the views.
     */
    public abstract void setViewModel(BillingDetailsModel viewModel);

    //BEGIN DATA BINDING VARIABLES

    public final TextView mTitleView;
    public final EditText mFirstEdit;
    public final TextView mSecondView;
    public final TextView mThirdView;
    public final EditText mFourthEdit;
    public final EditText mFifthEdit;
    public final TextView mFourthView;
    public final EditText mSixthEdit;
    public final EditText mSeventhEdit;
    public final EditText mEighthEdit;
    public final FrameLayout mFrameContainer;
    public final RelativeLayout mRelativeContainer;
    public final TextView currencyNameInput;
    public final TextView labelInput;
    public final EditText birthPlaceInput;
    public final TextView mSeventhView;
    public final TextView mEighthView;
    public final TextView birthSexInput;
    public final EditText mTenthEdit;
    public final EditText mEleventhEdit;
    public final EditText mTwelfthEdit;

    /**
     * Protected, so listeners in this package can read the current model through the binding.
     */
    protected BillingDetailsModel mViewModel;

    //END DATA BINDING VARIABLES
}
