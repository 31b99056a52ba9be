/*
 * Drives the main screen. WalletViewModel flags show or hide a divider, a footer and a content
 * layout, and clicks on the title and subtitle text are routed to the same model. A
 * ToolbarPresenter is passed to an included app bar binding. Setters and model change callbacks
 * set bits in mDirtyFlags, and executeBindings drains them, updates the affected views, then runs
 * the nested app bar's bindings. hasPendingBindings and invalidateAll also reach into the app bar
 * binding so parent and child refresh together.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenix.R;
import com.almenix.callback.click.PositionClickListener;
import com.almenix.viewmodel.ToolbarPresenter;
import com.almenix.viewmodel.WalletViewModel;
import com.almenix.account.base.BaseViewModel;

public class MainActivityBinding extends BaseMainActivityBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final CoordinatorLayout rootLayout;
    private final LinearLayout contentLayout;

    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    static {
        // Nine view slots in total. The layout at slot 1 includes app_bar_main, whose binding
        // lands in slot 7. The frame is found by id rather than by tag and lands in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
                1,
                new String[]{"app_bar_main"},
                new int[]{7},
                new int[]{R.layout.app_bar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame, 8);

    }

    /**
     * Starts fully set. 0x1 marks a toolbar model set, 0x4 a wallet model set or wholly changed,
     * and 0x8 a toolbar model change. 0x10 feeds the credit-selected views, 0x20 the verified
     * view, and 64 (0x40) is a full refresh.
     */
    private long mDirtyFlags = -1L;

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots handled in onFieldChange. Slots go to the base
        // constructor in its parameter order, so slot 5 becomes subtitleText and slot 2 becomes
        // titleText.
        super(bindingComponent, root, 4

                ,(TextView) bindings[5]
                , (View) bindings[6]
                , (TextView) bindings[2]
                , (View) bindings[3]
                , (FrameLayout) bindings[8]
                , (LinearLayout) bindings[1]
                , (AppBarMainBinding)bindings[7]);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        this.subtitleText.setTag(null);
        this.footer.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[4];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 come back in onItemClick to tell which text view was clicked.
        firstClickListener = new PositionClickListener(this, 1);
        secondClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Slots 0 and 3 both hold the toolbar model: setToolbarModel registers slot 0, and
        // executeBindings registers slot 3.
        switch (localFieldId) {
            case 0:
                return onAppBarFlagChanged((ToolbarPresenter) object, fieldId);
            case 1:
                return onChangeAppBarBinding((AppBarMainBinding) object, fieldId);
            case 2:
                return onChangeMainModel((WalletViewModel) object, fieldId);
            case 3:
                return onChangeAppBarModel((ToolbarPresenter)object, fieldId);
        }
        return false;
    }

    private boolean onAppBarFlagChanged(ToolbarPresenter appBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppBarBinding(AppBarMainBinding AppBarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainModel(WalletViewModel MainModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppBarModel(ToolbarPresenter appBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Copied and cleared under the lock so changes arriving mid-bind are kept for the next
        // pass.
        long dirtyFlags ;
        boolean mainModelVerified = false;
        boolean mainModelCreditSelected = false;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ToolbarPresenter appBarModel = this.appBarModel;
        WalletViewModel mainModel = this.mainModel;
        boolean Binding = false;
        // Mask 73 is 0x40, 0x8 and 0x1. Registering slot 3 here keeps later toolbar changes
        // flowing to onChangeAppBarModel.
        if ((dirtyFlags & 73L) != 0)
        {
            updateRegistration(3,appBarModel);
        }
        if ((dirtyFlags & 116L) != 0L) {
            if ((dirtyFlags & 100L) != 0L) {
                if(mainModel != null) {
                    // read MainModelVerified
                    mainModelVerified = mainModel.isVerified();
                }
            }
            // Example: a change with fieldId 60 sets 0x10. Since 0x10 & 84 is nonzero but 0x10 &
            // 100 is zero, only creditSelected is read, and only the divider and footer are
            // updated.
            if ((dirtyFlags & 84L) != 0) {
                if(mainModel != null) {
                    // read MainModelCreditSelected
                    mainModelCreditSelected = mainModel.getCreditSelected();
                }
                // read !MainModelCreditSelected
                Binding = !mainModelCreditSelected;
            }
        }
        // Listeners are final, so they are attached only on a full refresh. Title text clicks pass
        // id 1 and subtitle text clicks pass id 2.
        if ((dirtyFlags & 64L) != 0)
        {
            this.subtitleText.setOnClickListener(secondClickListener);
            this.titleText.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 116L) != 0L)
        {
            if ((dirtyFlags & 84L) != 0)
            {
                // The divider shows exactly when the footer is hidden. With a null model
                // creditSelected stays false, so the divider shows and the footer hides.
                BaseViewModel.setVisible(divider, Binding);
                BaseViewModel.setVisible(footer, mainModelCreditSelected);
            }
            if ((dirtyFlags & 100L) != 0L) {
                // With no wallet model mainModelVerified stays false, which hides the content
                // layout.
                BaseViewModel.setVisible(contentLayout, mainModelVerified);
            }
        }
        if ((dirtyFlags & 73L) != 0)
        {
            this.appBarBinding.setViewModel(appBarModel);
        }
        // Runs after the toolbar model is handed over, so the app bar's bindings use the model
        // just passed in.
        executeBindingsOn(appBarBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-refresh bit and also invalidates the included app bar, so both
            // rebind.
            mDirtyFlags = 64L;
        }
        appBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 89 selects the wallet model and id 82 the toolbar model; any other id returns false.
        if (89 == variableId) {
            setWalletModel((WalletViewModel) variable);
        }
        else if (82 == variableId) {
            setToolbarModel((ToolbarPresenter) variable);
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
        // Pending work in the app bar child counts as pending for this binding too.
        if (appBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void onItemClick(int param, View view) {
        // Id 1 (title text) opens the credit wallet and id 2 (subtitle text) opens the cash
        // wallet. With no wallet model the click is ignored.
        switch(param) {
            case 1: {
                WalletViewModel mainModel = this.mainModel;
                if (mainModel != null) {
                    mainModel.openCreditWallet();
                }
                break;
            }
            case 2: {
                WalletViewModel mainModel = this.mainModel;
                if (mainModel != null) {
                    mainModel.openCashWallet();
                }
                break;
            }
        }
    }
    @Override
    public void setWalletModel(WalletViewModel MainModel) {
        // Registers slot 2 so later wallet changes arrive through onChangeMainModel. Bit 0x4 then
        // appears in both masks 84 and 100, so every visibility view refreshes.
        updateRegistration(2, MainModel);
        this.mainModel = MainModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public void setToolbarModel(ToolbarPresenter AppBarModel) {
        // Registers slot 0. Bit 0x1 makes the next bind hand the presenter to the app bar and
        // register it in slot 3.
        updateRegistration(0, AppBarModel);
        this.appBarModel = AppBarModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
}
