/*
 * Holds what one channel card shows: an icon, a second icon for the selected state, a title and a
 * subtitle. Each setter stores its value and then calls notifyPropertyChanged with its own fixed
 * id. The constructor goes through those setters, so even the initial values raise one change
 * notice each.
 */
package com.almenix.viewmodel;

import android.graphics.drawable.Drawable;

import com.almenix.account.base.BaseViewModel;

public class ChannelCardModel extends BaseViewModel {

    /**
     * These fields are public and can be assigned directly, which skips the change notice the
     * setters send.
     */
    public Drawable icon;
    public Drawable selectedIcon;
    public String subtitle;
    public String title;
    private String tag = ChannelCardModel.class.getSimpleName();

    public ChannelCardModel(Drawable icon, Drawable selectedIcon, String title, String subtitle) {
        setIcon(icon);
        setSelectedIcon(selectedIcon);
        setTitle(title);
        setSubtitle(subtitle);
    }

    public void setSelectedIcon(Drawable selectedIcon){

        this.selectedIcon = selectedIcon;
        notifyPropertyChanged(47);

    }

    public Drawable getSelectedIcon() {
        return selectedIcon;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        notifyPropertyChanged(15);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(31);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(58);
    }

}
