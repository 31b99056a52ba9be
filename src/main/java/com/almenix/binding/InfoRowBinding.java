/*
 * Binds one notification row, where a NotificationViewModel supplies the title, subtitle, HTML
 * footer, icon, icon colour, highlight state and click target. Setting the model, or a property
 * change from it, sets bits in dirtyFlags. requestRebind later runs executeBindings, which
 * snapshots and clears those bits and refreshes only the views whose inputs changed. Bit 0x1 means
 * the whole model changed, 0x2 to 0x10 stand for single properties and 0x20 forces a full pass.
 * Bits 0x40 to 0x200 are set inside executeBindings to record which colour branch the highlight
 * state chose. ClickHandler forwards row clicks to the model.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenix.R;
import com.almenix.data.model.NotificationData;
import com.almenix.viewmodel2.NotificationViewModel;

public class InfoRowBinding extends ItemTextBinding2 {

    /**
     * With no included layouts and no id lookups, mapBindings finds the row's views only through
     * their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout frameLayout;
    private final LinearLayout rowLayout;
    private final View divider;
    private final ImageView iconView;
    /**
     * Created the first time a model is bound and reused for every later model; bind swaps its
     * target.
     */
    private ClickHandler clickHandler;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x20 before any
     * bind pass can read it.
     */
    private long dirtyFlags = -1;

    public InfoRowBinding(DataBindingComponent bindingComponent, View root) {
        // The row layout holds seven views, stored at indexes 0 to 6 of the bindings array; the
        // three TextViews at indexes 4 to 6 go to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private InfoRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        // Clearing each tag removes the marker mapBindings used to locate that view.
        this.titleView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.rowLayout = (LinearLayout) bindings[1];
        this.rowLayout.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        this.iconView = (ImageView) bindings[3];
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask executeBindings tests against model changes (0x27, 0x21,
            // 0x31, 0x29), so one pass rebinds every view.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 33 is the variable id for the view model; any other id returns false and leaves the
        // binding untouched.
        if (33 == variableId) {
            setViewModel((NotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the model registered in setViewModel; no other local field is
                // observed.
                return onItemChanged((NotificationViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(NotificationViewModel ViewModel, int fieldId) {
        // Field id 0 means every property changed and is handled like a new model. Id 83 (0x2) and
        // id 47 (0x4) feed only the highlight branch, id 56 (0x8) the icon, and id 5 (0x10) the
        // three text views, following the masks in executeBindings.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 83) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(NotificationViewModel ViewModel) {
        // Moves the property observer from the previous model to this one, so later changes arrive
        // in onFieldChange as local field 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits and triggers another rebind instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NotificationViewModel viewModel = this.viewModel;
        Drawable iconDrawable = null;
        int iconTint = 0;
        boolean highlighted;
        String viewModelSubtitle;
        String viewModelTitle;
        Spanned footerHtml;
        ClickHandler clickHandlerOnNotification;

        // Worked case: a property-47 change sets only 0x4, so only the highlight branch runs. The
        // text, icon and click listener keep their current values because 0x31, 0x29 and 0x21 all
        // stay clear.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x27L) != 0) {
                highlighted = viewModel != null ? viewModel.isHighlighted() : false;
                // highlighted rows use the grey tint, others resolve the model's colour (0x40/0x100)
                if (highlighted) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            } else {
                highlighted = false;
            }
            // A null model gives a null listener, which removes click handling from the row.
            if ((dirtyFlags & 0x21L) != 0 && viewModel != null) {
                if (clickHandler == null) {
                    clickHandler = new ClickHandler();
                }
                clickHandlerOnNotification = clickHandler.bind(viewModel);
            } else {
                clickHandlerOnNotification = null;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                // Title, subtitle and footer all come from the model's NotificationData. A null
                // model or null data blanks all three, and the footer is parsed as HTML only when
                // it is non-null.
                NotificationData itemData = viewModel != null ? viewModel.getAll() : null;
                String viewModelFooter;
                if (itemData != null) {
                    viewModelFooter = itemData.footer;
                    viewModelSubtitle = itemData.subtitle;
                    viewModelTitle = itemData.title;
                } else {
                    viewModelTitle = null;
                    viewModelSubtitle = null;
                    viewModelFooter = null;
                }
                footerHtml = viewModelFooter != null ? Html.fromHtml(viewModelFooter) : null;
            } else {
                viewModelTitle = null;
                viewModelSubtitle = null;
                footerHtml = null;
            }
            if ((dirtyFlags & 0x29L) != 0) {
                int viewModelIconInt = viewModel != null ? viewModel.getIconInt() : 0;
                iconDrawable = ContextCompat.getDrawable(getRoot().getContext(), viewModelIconInt);
            }
        } else {
            iconDrawable = null;
            viewModelTitle = null;
            clickHandlerOnNotification = null;
            viewModelSubtitle = null;
            footerHtml = null;
            highlighted = false;
        }

        int iColor;
        // 0x40 or 0x100 is present only when the highlight branch has just run with highlighted
        // false, so the model's colour resource is resolved only for rows that are not
        // highlighted.
        if ((dirtyFlags & 0x140L) != 0) {
            int viewModelIconColorToInt = viewModel != null ? viewModel.getIconColorToInt() : 0;
            iColor = ContextCompat.getColor(getRoot().getContext(), viewModelIconColorToInt);
        } else {
            iColor = 0;
        }
        long highlightFlags = dirtyFlags & 0x27L;
        if (highlightFlags != 0) {
            // Highlighted rows take grey_suit for both the icon tint and the divider; other rows
            // use the resolved model colour for both.
            iconTint = highlighted ? ViewDataBinding.getColorFromResource(iconView, R.color.grey_suit) : iColor;
            if (highlighted) {
                iColor = ViewDataBinding.getColorFromResource(divider, R.color.grey_suit);
            }
        } else {
            iColor = 0;
        }

        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(titleView, viewModelTitle);
            TextViewBindingAdapter.setText(subtitleView, viewModelSubtitle);
            TextViewBindingAdapter.setText(footerView, footerHtml);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            rowLayout.setOnClickListener(clickHandlerOnNotification);
        }
        if (highlightFlags != 0) {
            ViewBindingAdapter.setBackground(divider, Converters.convertColorToDrawable(iColor));
            // setImageTintList exists from API 21 on, so older devices leave the icon untinted.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                iconView.setImageTintList(Converters.convertColorToColorStateList(iconTint));
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(iconView, iconDrawable);
        }
    }

    public static class ClickHandler implements View.OnClickListener {
        private NotificationViewModel item;

        public ClickHandler bind(NotificationViewModel item) {
            this.item = item;
            // Returning null for a null item lets the caller clear the listener instead of
            // attaching a handler with no target.
            return (item == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The binding attaches this handler only after bind has received a non-null model, so
            // item is set whenever a click can reach here.
            item.onNotificationClick(view);
        }
    }
}
