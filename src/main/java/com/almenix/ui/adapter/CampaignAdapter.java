/*
 * RecyclerView adapter for Campaign2 items whose rows bind a payment view model and relay its
 * navigation events to a CampaignListener. Each holder observes its view model; a notification
 * tagged navigation_new_activity passes the tagged value as a route string to the listener.
 */
package com.almenix.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.almenix.R;
import com.almenix.binding.ItemBaseBinding;
import com.almenix.model.Campaign2;
import com.almenix.model.TaggedValue;
import com.almenix.viewmodel2.PaymentViewModel;

import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class CampaignAdapter extends RecyclerView.Adapter<CampaignAdapter.CampaignViewHolder> {

    public static class CampaignViewHolder extends RecyclerView.ViewHolder implements Observer {

        private PaymentViewModel model;

        private CampaignListener listener;

        private ItemBaseBinding binding;

        public CampaignViewHolder(ItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The view model is created on the first bind only; later binds hand the new campaign to
         * the existing one through setPayment.
         */
        public void bind(final Campaign2 campaign, final CampaignListener listener){
            if(binding.getViewModel()==null){
                model = new PaymentViewModel(campaign, itemView.getContext());
                binding.setItem(model);
            }else{
                model = binding.getViewModel();
                model.setPayment(campaign);
            }
            this.listener = listener;
            observe(model);
        }

        @Override
        public void update(Observable observable, Object data) {
            if(observable instanceof PaymentViewModel){
                // Notifications carrying anything other than a TaggedValue, or any other tag, are
                // ignored.
                if(data instanceof TaggedValue){
                    TaggedValue value = (TaggedValue) data;
                    switch (value.tag){
                        case "navigation_new_activity":
                            // A null listener drops the event rather than failing.
                            if(listener != null){
                                listener.onNavigate(value.value.toString());
                            }
                            break;
                    }
                }
            }

        }

        private void observe(Observable observable){
            observable.addObserver(this);
        }
    }

    /**
     * Empty until setItems, so the list shows no rows at first.
     */
    private List<Campaign2> items = Collections.emptyList();

    public CampaignListener listener;

    /**
     * Replaces the whole list and rebinds every row; no item-level change is reported.
     */
    public void setItems(List<Campaign2> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CampaignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemBaseBinding binding = DataBindingUtil.inflate(layoutInflater,
            R.layout.list_item_campaign, parent, false);
        return new CampaignViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CampaignViewHolder holder, int position) {
        final Campaign2 campaign = items.get(position);
        // Each bind passes the adapter's current listener, so a later setListener reaches rows
        // only as they rebind.
        holder.bind(campaign, listener);
    }

    public void setListener(CampaignListener listener) {
        this.listener = listener;
    }

    public interface CampaignListener {
        void onNavigate(String route);
    }
}
