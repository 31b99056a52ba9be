/*
 * RecyclerView adapter for channels in which each row holds a nested list of campaigns. Binding a
 * row gives it a campaign view model, a fresh nested ActivityAdapter and an observer registration,
 * then asks the model to refresh. Every notification from that model reloads the nested adapter's
 * items, and a click tag also reports the row position to the ChannelListener.
 */
package com.almenix.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.almenix.R;
import com.almenix.binding.RecyclerContentBinding;
import com.almenix.model.Channel;
import com.almenix.model.TaggedValue;
import com.almenix.viewmodel2.CampaignViewModel;

import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {

    public static class ChannelViewHolder extends RecyclerView.ViewHolder implements Observer {

        private CampaignViewModel model;

        private ChannelListener listener;

        private RecyclerContentBinding binding;

        /**
         * Adapter position captured at bind time and reported on click.
         */
        private int position;

        public ChannelViewHolder(RecyclerContentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(final Channel channel, final int position, final ChannelListener listener){
            this.position = position;
            if(binding.getViewModel()==null){
                model = new CampaignViewModel(channel, itemView.getContext());
                binding.setViewModel(model);
            }else{
                model = binding.getViewModel();
                model.setCampaign(channel);
            }
            this.listener = listener;
            // Setup runs before observe and refreshItems so the nested adapter exists before
            // update casts and fills it.
            setupNestedList(binding.recyclerView);
            observe(model);
            // Registering the observer first means notifications raised during this refresh
            // already reach update.
            model.refreshItems();
        }

        @Override
        public void update(Observable observable, Object data) {
            if(observable instanceof CampaignViewModel){
                // Only the click tag triggers onSelect; other data still falls through to the
                // reload below.
                if(data instanceof TaggedValue){
                    TaggedValue message = (TaggedValue) data;
                    switch (message.tag){
                        case "click":
                            if(listener != null){
                                listener.onSelect(position);
                            }
                            break;
                    }
                }
                CampaignViewModel campaignModel = (CampaignViewModel) observable;
                // The cast relies on setupNestedList having installed an ActivityAdapter during
                // this bind.
                ActivityAdapter adapter = (ActivityAdapter) binding.recyclerView.getAdapter();
                // Every notification installs a new listener and the model's current items,
                // redrawing the nested list.
                adapter.setListener(new ActivityHolderListener(this));
                adapter.setItems(campaignModel.getItems());
            }
        }

        private void observe(Observable observable){
            observable.addObserver(this);
        }

        /**
         * Each call creates a new adapter and layout manager, so a recycled row starts its nested
         * list empty.
         */
        private void setupNestedList(RecyclerView recyclerView) {
            ActivityAdapter adapter = new ActivityAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Empty until setItems is called.
     */
    private List<Channel> items = Collections.emptyList();

    public ChannelListener listener;

    public void setItems(List<Channel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerContentBinding binding = DataBindingUtil.inflate(layoutInflater,
            R.layout.list_item_channel, parent, false);
        return new ChannelViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        final Channel channel = items.get(position);
        // Passes the position from onBindViewHolder, which the holder keeps for its click reports.
        holder.bind(channel, position, listener);
    }

    public void setListener(ChannelListener listener) {
        this.listener = listener;
    }

    public interface ChannelListener {
        void onSelect(int index);
    }
}
