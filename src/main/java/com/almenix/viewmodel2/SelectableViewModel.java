/*
 * Backs a checkbox row for a TextMessage, keeping a checked flag and reporting each toggle to
 * observers together with the row's itemId.
 */
package com.almenix.viewmodel2;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.almenix.model.TaggedValue;
import com.almenix.model.TextMessage;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;

public class SelectableViewModel extends BaseViewModel {


    public TextMessage selectable;
    /**
     * Starts false. onCheckedChanged updates it, but nothing here writes it back onto the
     * CheckBox.
     */
    public Boolean checked = false;

    private Integer itemId;

    private PreferencesHelper contextServices;
    private Context context;

    private String tag = SelectableViewModel.class.getSimpleName();


    public SelectableViewModel(TextMessage selectable, Integer itemId, Context context) {

        this.context = context;
        contextServices = PreferencesProvider.getPreferences(context);

        this.itemId = itemId;
        setSelectable(selectable);
    }

    public void setSelectable(TextMessage selectable) {
        this.selectable = selectable;
        ObserverNotifier.notifyChange(this, 64);
    }

    public Boolean getChecked() {
        return checked;
    }

    public TextMessage getSelectable() {
        return selectable;
    }

    public void onCheckedChanged(View view) {
        // The view must be a CheckBox. Its state is read after the click, so checked mirrors what
        // the user now sees.
        CheckBox checkbox = (CheckBox) view;

        if(checkbox.isChecked()) {
            checked = true;

            ObserverNotifier.notifyChange(this, 10);
            setChanged();
            // Observers get "check" or "uncheck" with the itemId fixed at construction, so they
            // can tell which row changed without holding this object.
            notifyObservers(new TaggedValue("check", itemId));
        }
        else {
            checked = false;

            ObserverNotifier.notifyChange(this, 10);
            setChanged();
            notifyObservers(new TaggedValue("uncheck", itemId));
        }
    }
}
