/*
 * Binds a profile card layout to a ProfileViewModel that is observed as local field 0. Each
 * property change sets one bit in dirtyFlags, and executeBindings later takes and clears those
 * bits under the object's lock, updating only the views whose masks intersect them. Four row
 * clicks go through PositionClickListener instances that carry a fixed id back into onItemClick,
 * which dispatches to a view-model action. A full refresh comes from invalidateAll, which the
 * constructor calls, and every read or write of the flags happens inside a synchronized block.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almenix.model.CreditsSummary;
import com.almenix.callback.click.PositionClickListener;
import com.almenix.viewmodel.ProfileViewModel;
import com.almenix.account.base.BaseViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class CardBinding extends CardBindingBase implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final CoordinatorLayout root;
    private final ImageView icon;
    private final RelativeLayout firstRow;
    private final TextView title;
    private final ImageView thumbnail;
    private final TextView label;
    private final TextView subtitle;
    private final RelativeLayout secondRow;
    private final RelativeLayout thirdRow;
    private final RelativeLayout fourthRow;
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    private final android.view.View.OnClickListener thirdClickListener;
    private final android.view.View.OnClickListener fourthClickListener;

    /**
     * Bit layout: 0x1 means the view model was replaced or fieldId 0 fired, 0x2 drives the
     * companyName read, 0x4 fullName, 0x8 active, 0x10 plan, 0x20 loading, and 0x40 a full
     * invalidation. The initial -1 is overwritten at once by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public CardBinding(DataBindingComponent bindingComponent, View root) {
        // Collects the layout's 12 bound views into an array indexed as the casts below expect;
        // there are no includes or id-only views to map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, so only the view model in slot 0 is
        // observed. Index 11 is the container frame and index 3 the circular avatar, both held by
        // the base class.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[11]
                , (CircleImageView) bindings[3]
        );
        // Each mapped view's tag is cleared once the view has been captured.
        this.container.setTag(null);
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.firstRow = (RelativeLayout) bindings[10];
        this.firstRow.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.thumbnail = (ImageView) bindings[4];
        this.thumbnail.setTag(null);
        this.label = (TextView) bindings[5];
        this.label.setTag(null);
        this.subtitle = (TextView) bindings[6];
        this.subtitle.setTag(null);
        this.secondRow = (RelativeLayout) bindings[7];
        this.secondRow.setTag(null);
        this.thirdRow = (RelativeLayout) bindings[8];
        this.thirdRow.setTag(null);
        this.fourthRow = (RelativeLayout) bindings[9];
        this.fourthRow.setTag(null);
        this.avatar.setTag(null);
        setRootTag(root);
        // listeners
        this.firstClickListener = new PositionClickListener(this, 3);
        this.secondClickListener = new PositionClickListener(this, 4);
        this.thirdClickListener =
                new PositionClickListener(this, 1);
        this.fourthClickListener =
                new PositionClickListener(this, 2);
        // rebind
        invalidateAll();
    }

    @Override
    public void setViewModel(ProfileViewModel ViewModel) {
        // Registers slot 0 on the new object so that its later property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in every read mask below, so replacing the view model refreshes every
            // bound value but not the row click listeners, which need 0x40.
            dirtyFlags |= 1L;
        }
        // Notifies observers using the same variable id that setVariable accepts.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onFieldChange((ProfileViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and resets the flags in one locked step, so a change arriving during binding
        // is queued for the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field ViewModel.plan
        CreditsSummary plan = null;
        // field ViewModel.show
        boolean showTag = false;
        String userPhoto = null;
        // field ViewModel.fullName
        String username = null;
        String score = null;
        // field ViewModel
        ProfileViewModel profileViewModel = this.viewModel;
        // field ViewModel.active
        boolean detail = false;
        String campaigns = null;

        // 0x7f covers every bit. Getters are called only for the masks that matched, and each read
        // falls back to null or false when the view model is null.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: a change to fieldId 91 sets 0x4, and 0x4 & 0x45 is non-zero, so only
            // fullName is read and the title set. Both 0x4 & 0x51 and 0x4 & 0x43 are zero, so the
            // plan texts and the images are left alone.
            if ((dirtyFlags & 0x51L) != 0) {
                // read ViewModel.plan
                plan = profileViewModel != null ? profileViewModel.getPlan() : null;

                // With a null plan, score and campaigns stay null and are passed as null text to
                // the label and subtitle.
                if (plan != null) {
                    // read ViewModel.plan.totalCredits
                    score = plan.totalCredits;
                    // read ViewModel.plan.campaigns
                    campaigns = plan.campaigns;
                }
            }
            if ((dirtyFlags & 0x43L) != 0) {
                // read ViewModel.companyName
                userPhoto = profileViewModel != null ? profileViewModel.getCompanyName() : null;
            }
            if ((dirtyFlags & 0x45L) != 0) {
                // read ViewModel.fullName
                username = profileViewModel != null ? profileViewModel.getFullName() : null;
            }
            if ((dirtyFlags & 0x61L) != 0) {
                // read ViewModel.loading
                showTag = profileViewModel != null ? profileViewModel.isLoading() : false;
            }
            if ((dirtyFlags & 0x49L) != 0) {
                // read ViewModel.isActive()
                detail = profileViewModel != null ? profileViewModel.isActive() : false;
            }
        }

        // The loading flag is passed to BaseViewModel.setVisible for the container.
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1

            BaseViewModel.setVisible(this.container, showTag);
        }
        // The same companyName value goes to loadFadeInImage for the icon and to loadImage for the
        // avatar.
        if ((dirtyFlags & 0x43L) != 0) {
            // api target 1

            BaseViewModel.loadFadeInImage(this.icon, userPhoto);
            BaseViewModel.loadImage(this.avatar, userPhoto);
        }
        // The listeners are final, so they are wired only on a full invalidation (0x40). The first
        // row gets id 4 (logout), the second id 1 (payment), the third id 2 (link channel) and the
        // fourth id 3 (contact).
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

            this.firstRow.setOnClickListener(secondClickListener);
            this.secondRow.setOnClickListener(thirdClickListener);
            this.thirdRow.setOnClickListener(fourthClickListener);
            this.fourthRow.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.title, username);
        }
        // One active flag drives the visibility of both the thumbnail and the second row.
        if ((dirtyFlags & 0x49L) != 0) {
            // api target 1

            BaseViewModel.setVisible(this.thumbnail, detail);
            BaseViewModel.setVisible(this.secondRow, detail);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.label, score);
            TextViewBindingAdapter.setText(this.subtitle, campaigns);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id is ignored and reported as not set.
        if (33 == variableId) {
            setViewModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, including after construction until the first
            // executeBindings runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x40 alone is enough because every read mask contains 0x40,
            // so the next pass refreshes all views and also attaches the row listeners.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Maps the view model's property ids to dirty bits. fieldId 0 sets 0x1, which every mask
     * includes, so a whole-object change refreshes everything; unknown ids set no bit and return
     * false.
     */
    private boolean onFieldChange(ProfileViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 91) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 38) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int id, View view) {
        boolean viewModelPaymentJavaLangObjectNull = false;
        boolean viewModelLogoutJavaLangObjectNull = false;
        boolean viewModelContactJavaLangObjectNull = false;
        boolean viewModelLinkJavaLangObjectNull = false;
        ProfileViewModel viewModel;


        // Each case reads the current viewModel at click time and does nothing when it is null. An
        // id outside 1 to 4 is ignored.
        switch (id) {


            case 2:
                viewModel = this.viewModel;

                viewModelLinkJavaLangObjectNull = (
                        viewModel != null) ? true : false;


                if (viewModelLinkJavaLangObjectNull) {


                    viewModel.openLinkChannel();
                }
                break;
            case 1:
                viewModel = this.viewModel;

                viewModelPaymentJavaLangObjectNull = (
                        viewModel != null) ? true : false;


                if (viewModelPaymentJavaLangObjectNull) {


                    viewModel.openPayment();
                }
                break;
            case 3:
                viewModel = this.viewModel;

                viewModelContactJavaLangObjectNull = (
                        viewModel != null) ? true : false;


                if (viewModelContactJavaLangObjectNull) {


                    viewModel.openContact();
                }
                break;
            case 4:
                viewModel = this.viewModel;

                viewModelLogoutJavaLangObjectNull = (
                        viewModel != null) ? true : false;


                if (viewModelLogoutJavaLangObjectNull) {


                    viewModel.logout();
                }
                break;
        }
    }
}
