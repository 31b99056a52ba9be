/*
 * Shows an ItemDetailViewModel's text and title in two text views. setViewModel and property
 * notifications OR bits into mDirtyFlags. executeBindings clears them and updates only the text
 * views whose masks the bits hit, each through TextViewBindingAdapter.setText.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenix.viewmodel2.ItemDetailViewModel;

public class ItemTextBinding extends ItemActivityBinding  {

    /**
     * With no includes and no id map, all three views are found by their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    // views
    @NonNull
    private final TextView firstTextView;
    @NonNull
    private final TextView secondTextView;

    public ItemTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private ItemTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot holds the item. bindings[0] becomes rootLayout in the superclass.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            );
        this.firstTextView = (TextView) bindings[1];
        this.firstTextView.setTag(null);
        this.secondTextView = (TextView) bindings[2];
        this.secondTextView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 33 is taken; any other id returns false.
        if (33 == variableId) {
            setViewModel((ItemDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-refresh bit and belongs to both masks 0xb and 0xd, so it updates
            // both text views.
            mDirtyFlags = 0x8;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ItemDetailViewModel item) {
        // Moves the slot 0 observer to the new item and sets 0x1, which is in both masks.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ItemDetailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 (all properties) sets 0x1. Id 75 sets 0x2, read only by the text mask 0xb. Id 32
     * sets 0x4, read only by the title mask 0xd.
     */
    private boolean onChangeItem(ItemDetailViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during binding trigger another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemDetailViewModel item = mItem;
        String itemText = null;
        String itemTitle = null;

        // Example: a notification for id 75 gives 0x2. 0x2 & 0xd is zero, so the title is left
        // alone; 0x2 & 0xb is nonzero, so only the text is reread. A null item yields null for
        // both.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {

                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {

                    if (item != null) {
                        // read item.text
                        itemText = item.getText();
                    }
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // firstTextView shows the item's text and secondTextView its title.
            TextViewBindingAdapter.setText(this.firstTextView, itemText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.secondTextView, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
