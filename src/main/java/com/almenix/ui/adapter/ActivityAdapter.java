/*
 * RecyclerView adapter that shows a list of campaigns through data-binding rows, each backed by an
 * item view model. Rows are inflated once per holder; on each bind the holder reuses the bound
 * view model, swaps its item and registers as its observer.
 */
package com.almenix.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.almenix.R;
import com.almenix.binding.ItemActivityBinding;
import com.almenix.model.Campaign;
import com.almenix.viewmodel2.ItemDetailViewModel;

import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ActivityViewHolder> {

    public static class ActivityViewHolder extends RecyclerView.ViewHolder implements Observer {

        private ItemDetailViewModel model;

        private ActivityItemListener listener;

        private ItemActivityBinding binding;

        public ActivityViewHolder(ItemActivityBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The first bind creates the view model and attaches it to the binding; later binds reuse
         * it, so a holder keeps one view model for life.
         */
        public void bind(final Campaign item, final ActivityItemListener listener){
            if(binding.getViewModel()==null){
                model = new ItemDetailViewModel(item, itemView.getContext());
                binding.setViewModel(model);
            }else{
                model = binding.getViewModel();
                model.setItem(item);
            }
            this.listener = listener;
            // Repeated binds re-register the same holder, but Observable.addObserver skips an
            // observer it already has.
            observe(model);
        }

        @Override
        public void update(Observable observable, Object data) {
            boolean fromItemModel = observable instanceof ItemDetailViewModel;
        }

        private void observe(Observable observable){
            observable.addObserver(this);
        }
    }

    /**
     * Starts as an empty list so getItemCount returns 0 before setItems.
     */
    private List<Campaign> items = Collections.emptyList();

    public ActivityItemListener listener;

    public void setItems(List<Campaign> items) {
        // Keeps the caller's list itself and redraws every row.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemActivityBinding binding = DataBindingUtil.inflate(layoutInflater,
            R.layout.list_item_activity, parent, false);
        return new ActivityViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ActivityViewHolder holder, int position) {
        final Campaign item = items.get(position);
        // The listener is read at bind time, so setListener affects only rows bound afterwards.
        holder.bind(item, listener);
    }

    public void setListener(ActivityItemListener listener) {
        this.listener = listener;
    }

    public interface ActivityItemListener {

    }

}
