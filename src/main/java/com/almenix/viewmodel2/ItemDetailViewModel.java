/*
 * Shows one Campaign's name and amount, plus a separate label that starts out as the name.
 */
package com.almenix.viewmodel2;

import android.content.Context;

import com.almenix.model.Campaign;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;

public class ItemDetailViewModel extends BaseViewModel {


    public String label;
    public Campaign item;

    private PreferencesHelper contextServices;
    private Context context;

    private String tag = ItemDetailViewModel.class.getSimpleName();


    public ItemDetailViewModel(Campaign item, Context context) {

        this.context = context;
        contextServices = PreferencesProvider.getPreferences(context);
        // The item is stored first so its name can seed the label, and a null item throws here.
        setItem(item);
        setLabel(item.name);
    }

    public void setItem(Campaign item) {
        this.item = item;
        ObserverNotifier.notifyChange(this, 49);
    }

    /**
     * Reads item.amount on every call, so later changes to the item show without calling setItem
     * again.
     */
    public String getText() {
        return String.valueOf(item.amount);
    }

    /**
     * Reads item.name directly, so it can differ from label once setLabel is called with other
     * text.
     */
    public String getTitle() {
        return item.name;
    }

    public void setLabel(String label) {
        this.label = label;
        ObserverNotifier.notifyChange(this, 32);
    }
}
