/*
 * Loads and saves event pricing for a view. refresh starts the load, and its callback stores the
 * list through setPricings, which publishes "payment_pricing_list". savePricings posts a list, and
 * its callback publishes "success" or an error. Both requests raise loading and rely on their
 * callbacks to clear it.
 */
package com.almenix.viewmodel;

import android.view.View;

import com.almenix.App;
import com.almenix.data.repository.ChannelsEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.model.PluginInfo;
import com.almenix.model.TaggedValue;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;

import java.util.Collections;
import java.util.List;

/**
 * Holds data for event pricing view
 */
public class EventPricingModel extends BaseViewModel {
    /**
     * Starts as an immutable empty list so that getPricings has a value before the first load;
     * setPricings replaces the list rather than modifying it.
     */
    private List<PluginInfo> pricings = Collections.emptyList();
    private final PreferencesHelper preferences =
            PreferencesProvider.getPreferences(App.getInstance().asContext());


    /**
     * Only publishes an edit event; the actual request is sent through savePricings.
     */
    public void onClickSave(View view) {
        setChanged();
        notifyObservers(new TaggedValue("payment_pricing_edit"));
    }


    private void loadEventPricing() {
        setLoading(true);

        RetrofitProvider.createService(ChannelsEndpoint.class)
                .eventPricing(RequestHeaders.authHeaders(preferences.getString("token", "")))
                .enqueue(new EventPricingLoadCallback(this));
    }


    public void refresh() {
        loadEventPricing();
    }


    public List<PluginInfo> getPricings() {
        return pricings;
    }


    /**
     * Package-private so that the load callback can hand over the response body.
     */
    void setPricings(List<PluginInfo> pricings) {
        this.pricings = pricings;
        setChanged();
        notifyObservers(new TaggedValue("payment_pricing_list"));
    }


    private void updateEventPricing2(List<PluginInfo> pricings) {
        setLoading(true);

        RetrofitProvider.createService(ChannelsEndpoint.class)
                .updateEventPricing(RequestHeaders.authHeaders(preferences.getString("token", "")), pricings)
                .enqueue(new EventPricingSaveCallback(this));

    }


    public void savePricings(List<PluginInfo> pricings) {
        updateEventPricing2(pricings);
    }
}
