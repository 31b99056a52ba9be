/*
 * Binds a SocialLoginPresenter to a loading overlay and a four-button bar. setAction registers the
 * presenter as observable slot 0, marks bit 0x1 and requests a rebind. Property changes from the
 * presenter arrive through onFieldChange and set bit 0x2 or 0x4, and invalidateAll sets 0x8.
 * executeBindings then reads only the presenter values whose bits are dirty and updates the click
 * listeners, the progress bar and the third button's visibility. Each listener object is created
 * once and reused, re-pointed at the current presenter.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class ButtonBarBinding extends ButtonBarBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the bar is found by id, landing in slot 6; slots 0 to 5 hold the tagged views.
        sViewsWithIds.put(com.almenix.R.id.ll_main, 6);
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout loadingContainer;
    private final android.widget.ProgressBar progressBar;
    // listeners
    private FirstActionListener mFirstListener;
    private SecondActionListener mSecondListener;
    private ThirdActionListener mThirdListener;
    private CancelActionListener mCancelListener;

    @Override
    public void setAction(com.almenix.viewmodel.SocialLoginPresenter Action) {
        // Registering on slot 0 makes later property changes of this presenter reach
        // onChangeAction, and it replaces whatever object was registered in that slot before.
        updateRegistration(0, Action);
        this.mOption = Action;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces variable id 33, the same id that setVariable accepts, to observers of this
        // binding.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public ButtonBarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ButtonBarBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor: cancel is slot 1, primary is slot 2,
        // the bar is slot 6, secondary is slot 3 and third is slot 4.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.AppCompatButton) bindings[1]
            , (android.support.v7.widget.AppCompatButton) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.support.v7.widget.AppCompatButton) bindings[3]
            , (android.support.v7.widget.AppCompatButton) bindings[4]
            );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.loadingContainer = (android.widget.FrameLayout) bindings[0];
        this.loadingContainer.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.thirdButton.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids other than 33 return false, so the caller learns that the variable does not belong
        // to this layout.
        if (33 == variableId) {
            setAction((com.almenix.viewmodel.SocialLoginPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is inside every mask that executeBindings tests (0xf, 0xb, 0x9 and 0xd),
                // so a full invalidation refreshes every bound view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAction((com.almenix.viewmodel.SocialLoginPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAction(com.almenix.viewmodel.SocialLoginPresenter Object, int fieldId) {
        if (fieldId == com.almenix.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 30) {
            // Property id 30 sets bit 0x2, which of the inner masks only 0xb tests, so only
            // isReady and the third button's visibility are refreshed.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 25) {
            // Property id 25 sets bit 0x4, which only mask 0xd tests. For example, dirtyFlags 0x4
            // gives 0x4&0xb=0, 0x4&0x9=0 and 0x4&0xd=4, so only isLoading is re-read and the
            // progress bar updated.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other property ids change nothing bound here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so the whole pass uses one presenter even if
        // setAction runs meanwhile.
        com.almenix.viewmodel.SocialLoginPresenter action = mOption;
        boolean optionLoadingBoolean = false;
        android.view.View.OnClickListener flOptionActionViewModel = null;
        android.view.View.OnClickListener flOptionActionViewModel1 = null;
        android.view.View.OnClickListener flOptionActionViewModel2 = null;
        android.view.View.OnClickListener flOptionActionViewModel3 = null;
        boolean optionLabelsBoolean = false;

        // Mask 0xf is the union of all four bits, so every read is skipped when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {
            // With a null presenter optionLabelsBoolean stays false, and the third button is bound
            // with false.
            if ((dirtyFlags & 0xbL) != 0 && action != null) {
                optionLabelsBoolean = action.isReady();
            }

            // The listeners depend only on the presenter object (bits 0x1 and 0x8), not on its
            // properties. With a null presenter all four stay null, and the setOnClickListener
            // calls below remove the buttons' listeners.
            if ((dirtyFlags & 0x9L) != 0 && action != null) {
                    // read Action::startFacebookLogin

                    flOptionActionViewModel3 = (((mFirstListener == null) ? (mFirstListener = new FirstActionListener()) : mFirstListener).setValue(action));
                    // read Action::startTwitterLogin

                    flOptionActionViewModel2 = (((mSecondListener == null) ? (mSecondListener = new SecondActionListener()) : mSecondListener).setValue(action));
                    // read Action::onSkipClicked

                    flOptionActionViewModel1 = (((mThirdListener == null) ? (mThirdListener = new ThirdActionListener()) : mThirdListener).setValue(action));
                    // read Action::startInstagramLogin

                    flOptionActionViewModel = (((mCancelListener == null) ? (mCancelListener = new CancelActionListener()) : mCancelListener).setValue(action));
            }

            if ((dirtyFlags & 0xdL) != 0 && action != null) {
                    // read Action.loading
                    optionLoadingBoolean = action.isLoading();
            }
        }
        // Traced through the listeners: primary calls startFacebookLogin, secondary calls
        // startInstagramLogin, third calls startTwitterLogin and cancel calls onSkipClicked.
        if ((dirtyFlags & 0x9L) != 0) {
            this.primaryButton.setOnClickListener(flOptionActionViewModel3);
            this.secondaryButton.setOnClickListener(flOptionActionViewModel);
            this.thirdButton.setOnClickListener(flOptionActionViewModel2);
            this.cancelButton.setOnClickListener(flOptionActionViewModel1);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The loading flag is passed to BaseViewModel.setVisible for the progress bar; mask
            // 0xd covers a presenter swap, property 25 and a full rebind.
            com.almenix.account.base.BaseViewModel.setVisible(this.progressBar, optionLoadingBoolean);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The third button's visibility follows isReady, under mask 0xb.
            com.almenix.account.base.BaseViewModel.setVisible(this.thirdButton, optionLabelsBoolean);
        }
    }

    /**
     * A reusable click adapter. setValue returns the listener itself, or null for a null
     * presenter, so the result can go straight to setOnClickListener.
     */
    public static class FirstActionListener implements android.view.View.OnClickListener{
        private com.almenix.viewmodel.SocialLoginPresenter mOption;

        public FirstActionListener setValue(com.almenix.viewmodel.SocialLoginPresenter option) {
            this.mOption = option;
            return this.mOption == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {

            // mOption is read at click time, so the presenter from the latest setValue is used.
            mOption.startFacebookLogin(view);
        }
    }
    /**
     * Same pattern as FirstActionListener, forwarding clicks to startTwitterLogin.
     */
    public static class SecondActionListener implements android.view.View.OnClickListener{
        private com.almenix.viewmodel.SocialLoginPresenter mOption;

        public SecondActionListener setValue(com.almenix.viewmodel.SocialLoginPresenter option) {
            this.mOption = option;
            return this.mOption == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {

            mOption.startTwitterLogin(view);
        }
    }
    /**
     * Same pattern, forwarding clicks to onSkipClicked.
     */
    public static class ThirdActionListener implements android.view.View.OnClickListener{
        private com.almenix.viewmodel.SocialLoginPresenter mOption;

        public ThirdActionListener setValue(com.almenix.viewmodel.SocialLoginPresenter option) {
            this.mOption = option;
            return this.mOption == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {

            mOption.onSkipClicked(view);
        }
    }
    /**
     * Same pattern, forwarding clicks to startInstagramLogin.
     */
    public static class CancelActionListener implements android.view.View.OnClickListener{
        private com.almenix.viewmodel.SocialLoginPresenter mOption;

        public CancelActionListener setValue(com.almenix.viewmodel.SocialLoginPresenter option) {
            this.mOption = option;
            return this.mOption == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {

            mOption.startInstagramLogin(view);
        }
    }
}
