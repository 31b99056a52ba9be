/*
 * Holds a Channel and a list of its Campaign activities for a list row, refills that list on
 * request and passes clicks to observers as tagged values.
 */
package com.almenix.viewmodel2;

import android.content.Context;
import android.view.View;

import com.almenix.model.Campaign;
import com.almenix.model.Channel;
import com.almenix.model.TaggedValue;
import com.almenix.social.model.ChannelSection;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class CampaignViewModel extends BaseViewModel {


    public Channel campaign;
    private List<Campaign> items;

    private PreferencesHelper contextServices;
    private Context context;

    private String tag = CampaignViewModel.class.getSimpleName();


    public CampaignViewModel(Channel campaign, Context context) {

        this.context = context;
        contextServices = PreferencesProvider.getPreferences(context);
        // Starts empty, and getItems returns this same list, so callers see whatever refreshItems
        // later puts in it.
        items = new ArrayList<>() ;
        setCampaign(campaign);
    }

    public void setCampaign(Channel campaign) {
        this.campaign = campaign;
        ObserverNotifier.notifyChange(this, 0);
    }

    public List<Campaign> getItems() {
        return items;
    }

    public Channel getCampaign() {
        return campaign;
    }

    public int getItemCount() {
        return new ChannelSection(campaign.type).getLinkIconRes();
    }

    /**
     * Clearing before copying makes repeated refreshes replace the contents instead of appending
     * to them. The campaign and its activities must be non-null. Observers are then notified with
     * no payload.
     */
    public void refreshItems() {
        items.clear();

        items.addAll(campaign.activities);

        setChanged();
        notifyObservers();
    }

    /**
     * The view argument is ignored, and observers get a value tagged "click" with nothing else
     * attached.
     */
    public void onItemClick(View view) {
        setChanged();
        notifyObservers(new TaggedValue("click"));
    }
}
