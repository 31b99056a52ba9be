/*
 * RecyclerView adapter that shows a list of link strings as cards, each backed by an
 * icon-and-label view model built from the link and its position. Each holder observes its view
 * model and, on a navigation_new_activity notification, passes the model's icon and text to the
 * LinkListener.
 */
package com.almenix.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.almenix.R;
import com.almenix.binding.ItemCardBinding;
import com.almenix.model.TaggedValue;
import com.almenix.viewmodel2.IconLabelViewModel;

import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class LinkAdapter extends RecyclerView.Adapter<LinkAdapter.LinkViewHolder> {

    public static class LinkViewHolder extends RecyclerView.ViewHolder implements Observer {

        private IconLabelViewModel model;

        private LinkListener listener;

        private ItemCardBinding binding;

        public LinkViewHolder(ItemCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The position reaches the view model only when it is first created; on reuse only setText
         * receives the new link.
         */
        public void bind(final String link, final Integer index, final LinkListener listener){
            if(binding.getViewModel() == null){
                model = new IconLabelViewModel(link, index, itemView.getContext());
                binding.setViewModel(model);
            }else{
                model = binding.getViewModel();
                model.setText(link);
            }
            this.listener = listener;
            observe(model);
        }

        @Override
        public void update(Observable observable, Object data) {
            if(observable instanceof IconLabelViewModel){
                // Expects every notification from the view model to carry a TaggedValue; other
                // data throws ClassCastException here.
                TaggedValue message = (TaggedValue) data;
                String tag = message.tag;
                switch (tag){
                    case "navigation_new_activity":
                        if(listener != null){
                            // Icon and text are read from the model at notification time, so they
                            // reflect its latest bind.
                            listener.onLinkClick(model.getIcon(), model.getText());
                        }
                        break;
                }
            }
        }

        private void observe(Observable observable){
            observable.addObserver(this);
        }
    }

    /**
     * Empty until setItems, so no rows show at first.
     */
    private List<String> items = Collections.emptyList();

    public LinkListener listener;

    public void setItems(List<String> items) {
        // Keeps the caller's list and rebinds every row.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public LinkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemCardBinding binding = DataBindingUtil.inflate(layoutInflater,
            R.layout.list_item_link, parent, false);
        return new LinkViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(LinkViewHolder holder, int position) {
        final String link = items.get(position);
        // The int position is boxed into the Integer index that the view model receives on
        // creation.
        holder.bind(link, position, listener);
    }

    public void setListener(LinkListener listener) {
        this.listener = listener;
    }

    public interface LinkListener {
        void onLinkClick(Integer icon, String text);
    }
}
