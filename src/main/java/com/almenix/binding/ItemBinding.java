/*
 * Binds a ChannelCardModel to a list row: a container whose background takes the selected icon, an
 * icon image, a title and a subtitle. Property changes on the model set bits in mDirtyFlags
 * through onFieldChange. executeBindings later drains those bits and updates only the views whose
 * bits are set. setViewModel swaps the model and moves the change listener, and invalidateAll
 * forces a full refresh.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenix.viewmodel.ChannelCardModel;

public class ItemBinding extends ChannelBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final ImageView icon;
    private final TextView subtitle;
    private final TextView title;

    /**
     * Starts at -1, so every bit is set until the constructor's invalidateAll. By the masks in
     * executeBindings, 0x1 marks the whole item, 0x2 the selected icon, 0x4 the icon, 0x8 the
     * title, 0x10 the subtitle and 0x20 a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array from the root view, and the private constructor
        // reads slots 0 to 3 as container, icon, subtitle and title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; only the item, at local id 0, is ever
        // registered.
        super(bindingComponent, root, 1
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.subtitle = (TextView) bindings[2];
        this.subtitle.setTag(null);
        this.title = (TextView) bindings[3];
        this.title.setTag(null);
        setRootTag(root);
        // Leaves only the full-refresh bit 0x20 set and schedules the first bind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ChannelCardModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true asks for a rebind. Unknown fieldIds return false and leave the flags
     * untouched. fieldId 0 sets 0x1, which appears in every view's mask, so all four views
     * refresh.
     */
    private boolean onChangeItem(ChannelCardModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives during the bind then
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable itemSelectedIcon = null;
        Drawable itemIcon = null;
        ChannelCardModel item = mItem;
        String itemSubtitle = null;
        String itemTitle = null;

        // Example: after a selected-icon change only 0x2 is set, so only 0x23 matches. Only the
        // background is read and applied, because 0x2 shares no bit with 0x25, 0x29 or 0x31.
        if ((dirtyFlags & 0x3fL) != 0) {
                if ((dirtyFlags & 0x23L) != 0) {
                        // With a null item the locals stay null, so null is pushed to the matching
                        // views.
                        if (item != null) {
                            // read item.selectedIcon
                            itemSelectedIcon = item.getSelectedIcon();
                        }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                        if (item != null) {
                            // read item.subtitle
                            itemSubtitle = item.getSubtitle();
                        }
                }
                if ((dirtyFlags & 0x29L) != 0) {
                        if (item != null) {
                            // read item.title
                            itemTitle = item.getTitle();
                        }
                }
                if ((dirtyFlags & 0x25L) != 0) {
                        if (item != null) {
                            // read item.icon
                            itemIcon = item.getIcon();
                        }
                }
        }
        if ((dirtyFlags & 0x23L) != 0) {
            ViewBindingAdapter.setBackground(this.container, itemSelectedIcon);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, itemIcon);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, itemSubtitle);
        }
    }
    @Override
    public void setViewModel(ChannelCardModel Item) {
        // Moves the change listener to the new item so its later property changes reach
        // onChangeItem. Bit 0x1 then makes the next bind refresh all four views.
        updateRegistration(0 ,Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 33 is handled; any other id returns false to tell the caller it was not
        // set.
        if (33 == variableId) {
            setViewModel((ChannelCardModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
