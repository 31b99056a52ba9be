/*
 * Holds a bound visibility value for a navigation view and lets the screen ask to be finished.
 * Visibility starts as View.GONE, and changes are pushed through propertyRegistry. requestFinish
 * instead goes through the observer channel with the "navigation_finish" tag.
 */
package com.almenix.viewmodel;

import android.view.View;

import com.almenix.App;
import com.almenix.model.TaggedValue;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;

public class NavigationPresenter extends BaseViewModel {

    private String logTag = NavigationPresenter.class.getSimpleName();

    private PreferencesHelper preferences;

    public int visibility;


    public NavigationPresenter(){
        this.visibility = View.GONE;
        this.preferences = PreferencesProvider.getPreferences(App.getInstance());
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
        setChanged();
        propertyRegistry.notifyChange(this, 18);
    }

    public int getVisibility() {
        return visibility;
    }

    /**
     * Finishing goes through observers, not through the bound properties.
     */
    public void requestFinish(){
        setChanged();
        notifyObservers(new TaggedValue("navigation_finish"));
    }

}
