/*
 * Holds a label text and an icon for a clickable row, and forwards clicks with the text as the
 * payload.
 */
package com.almenix.viewmodel2;

import android.content.Context;
import android.view.View;

import com.almenix.model.TaggedValue;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;

public class IconLabelViewModel extends BaseViewModel {


    public String text;
    private Integer icon;

    private PreferencesHelper contextServices;
    private Context context;

    private String tag = IconLabelViewModel.class.getSimpleName();


    public IconLabelViewModel(String text,Integer icon, Context context) {

        this.context = context;
        contextServices = PreferencesProvider.getPreferences(context);

        // The icon is stored directly without a change notification, while the text goes through
        // setText, which notifies.
        this.icon = icon;
        setText(text);
    }

    public void setText(String text) {
        this.text = text;
        ObserverNotifier.notifyChange(this, 55);
    }

    public String getText() {
        return text;
    }

    public Integer getIcon() {
        return icon;
    }

    /**
     * Observers receive the tag "navigation_new_activity" with the current text as its value. The
     * clicked view is not used.
     */
    public void onNavigateClick(View view) {
        setChanged();
        notifyObservers(new TaggedValue("navigation_new_activity", this.text));
    }
}
