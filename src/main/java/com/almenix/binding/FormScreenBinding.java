/*
 * Binds an email form screen to an EmailViewModel: the email text, an inverse listener and an
 * after-text watcher on the edit text, the loading indicator, and a label whose alpha and
 * clickability follow isEmailValid. Setting the model, or a property change on it, ORs bits into
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits and
 * refreshes only the views whose masks overlap them. Edits flow back through ViewModelTextListener
 * into setEmail and through TextWatcherHandler into onEmailChanged. A label click reaches
 * onItemClick, which calls sendVerification.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenix.R;
import com.almenix.callback.click.PositionClickListener;
import com.almenix.viewmodel.EmailViewModel;
import com.almenix.account.base.BaseViewModel;
import com.wang.avi.AVLoadingIndicatorView;

public class FormScreenBinding extends LoadingFormBinding implements PositionClickListener.PositionClickCallback{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view with id main to slot 4 of the array that mapBindings fills; that view becomes
     * the container passed to the base class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.main, 4);
    }

    // views
    private final CoordinatorLayout mCoordinator;
    private final TextView mLabel;
    // listeners
    private android.databinding.InverseBindingListener mTextListener = new ViewModelTextListener(this);
    /**
     * Created lazily on the first bind that has a view model, then reused with only its model
     * swapped.
     */
    private FormScreenBinding.TextWatcherHandler mTextHandler;
    /**
     * Fixed for the binding's lifetime; it is built with this binding as its callback, and label
     * clicks reach onItemClick through it.
     */
    private final View.OnClickListener mClickListener;
    // state
    private long mDirtyFlags = -1L;

    public FormScreenBinding(DataBindingComponent bindingComponent, View root) {
        // Five views are collected: slot 0 is the coordinator root, 1 the loading indicator, 2 the
        // edit text, 3 the label and 4 the container found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FormScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed-object slots; slot 0 holds the view model registered in
        // setViewModel.
        super(bindingComponent, root, 1
            , (EditText) bindings[2]
            , (AVLoadingIndicatorView) bindings[1]
            , (LinearLayout) bindings[4]
            );
        this.editText.setTag(null);
        this.loadingIndicator.setTag(null);
        this.mCoordinator = (CoordinatorLayout) bindings[0];
        this.mCoordinator.setTag(null);
        this.mLabel = (TextView) bindings[3];
        this.mLabel.setTag(null);
        // Associates this binding with its root view for the library.
        setRootTag(root);
        // listeners
        this.mClickListener = new PositionClickListener(this, 1);
        // Marks everything dirty and schedules the first executeBindings, so the views are filled
        // even before a view model is set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so a full invalidation refreshes
                // every view, including the watcher and click wiring.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 33 is accepted. Any other id returns false so the caller knows the
        // variable is not handled here; a value of the wrong type fails the cast.
        if (33 == variableId) {
            setViewModel((EmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by a property change or an invalidation means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot, and it holds the view model.
        switch (localFieldId) {
            case 0 :
                return onChangeFormScreen((EmailViewModel) object, fieldId);
        }
        return false;
    }
    // maps the changed property id to its dirty flag
    private boolean onChangeFormScreen(EmailViewModel FormScreen, int fieldId) {
        // Field id 0 is the library's notice that all properties changed. It sets the same bit as
        // replacing the model, so every model-driven view refreshes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(EmailViewModel Settings) {
        // Stops listening to the previous model and starts listening to this one in slot 0, so its
        // later property changes reach onFieldChange.
        updateRegistration(0, Settings);
        this.mSettings = Settings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 33 changed before the rebind is queued.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean formScreenIsEmailValid = null;
        float formScreenIsEmailValidA0_5f1f = 0;
        EmailViewModel formScreen = mSettings;
        boolean formScreenIsEmailValidJavaLangObjectNull = false;
        boolean formScreenLoading = false;
        java.lang.String formScreenEmail = null;
        FormScreenBinding.TextWatcherHandler formScreenHandler = null;

        // Bits are 0x1 model set, 0x2 loading, 0x4 email, 0x8 isEmailValid and 0x10 full
        // invalidation. For example, a change with id 71 leaves only 0x4, which skips the 0x19,
        // 0x11 and 0x13 blocks and only re-reads and sets the email text.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                    // A null model or a null isEmailValid both unbox to false, so the label gets
                    // alpha 0.5 and is not clickable; only true gives alpha 1.0.
                    if (formScreen != null) {
                        // read FormScreen.isEmailValid
                        formScreenIsEmailValid = formScreen.isEmailValid();
                    }
                    // read safeUnbox(FormScreen.isEmailValid)
                    formScreenIsEmailValidJavaLangObjectNull = ViewDataBinding.safeUnbox(formScreenIsEmailValid);
                    // Records in bit 0x40 or 0x20 of the local copy which way isEmailValid went.
                    if((dirtyFlags & 0x19L) != 0) {
                        if(formScreenIsEmailValidJavaLangObjectNull) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                    // read safeUnbox(FormScreen.isEmailValid) ? 1.f : 0.5f
                    formScreenIsEmailValidA0_5f1f = (formScreenIsEmailValidJavaLangObjectNull) ? (1.f) : (0.5f);
            }
            if ((dirtyFlags & 0x15L) != 0) {


                    if (formScreen != null) {
                        // read FormScreen.email
                        formScreenEmail = formScreen.getEmail();
                    }
            }
            if ((dirtyFlags & 0x11L) != 0) {


                    if (formScreen != null) {
                        // setViewModel returns the handler only for a non-null model, so with no
                        // model the watcher stays null.
                        formScreenHandler = (((mTextHandler == null) ? (mTextHandler = new FormScreenBinding.TextWatcherHandler()) : mTextHandler)).setViewModel(formScreen);
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {


                    if (formScreen != null) {
                        // read FormScreen.loading
                        formScreenLoading = formScreen.isLoading();
                    }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText, formScreenEmail);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Installs the after-change watcher, which calls onEmailChanged, together with
            // mTextListener, which writes the text back through setEmail; both run on each edit.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, null, null, formScreenHandler, mTextListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Hands BaseViewModel.setVisible the indicator and the loading flag, which is false
            // when there is no model.
            BaseViewModel.setVisible(this.loadingIndicator, formScreenLoading);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // setAlpha needs API 11, so older builds skip only the fade and still get the click
            // wiring.
            if(getBuildSdkInt() >= 11) {

                this.mLabel.setAlpha(formScreenIsEmailValidA0_5f1f);
            }
            // Passes the validity flag as the clickable state, so the label accepts clicks only
            // while the email is valid.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mLabel, mClickListener, formScreenIsEmailValidJavaLangObjectNull);
        }
    }
    @Override
        public final void onItemClick(int position, android.view.View v) {
        // formScreen
        EmailViewModel formScreen = mSettings;
        // formScreen != null
        boolean formScreenJavaLangObjectNull = false;



        // The position is ignored. The model is read at click time, so a later setViewModel takes
        // effect without rebinding the listener.
        formScreenJavaLangObjectNull = (formScreen) != (null);
        if (formScreenJavaLangObjectNull) {




            formScreen.sendVerification();
        }
    }
    /**
     * Adapts the after-text callback to the view model. setViewModel returns this only for a
     * non-null model, which keeps executeBindings from installing a watcher with no model behind
     * it.
     */
    public static class TextWatcherHandler implements android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
        private EmailViewModel mViewModel;
        public TextWatcherHandler setViewModel(EmailViewModel viewModel) {
            this.mViewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            // Passes the Editable itself, not a String copy of its text, to onEmailChanged.
            this.mViewModel.onEmailChanged(arg0);
        }
    };
}
