/*
 * Shows terms as rows whose labels have tappable links and whose selection changes are reported to
 * the adapter's listener together with a row position. Each holder observes its
 * SelectableViewModel. When that view model notifies with a TaggedValue, update turns the tag into
 * a boolean and calls the listener with the position saved at the holder's last bind.
 */
package com.almenix.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.almenix.R;
import com.almenix.binding.SettingsRowBinding;
import com.almenix.model.TaggedValue;
import com.almenix.model.TextMessage;
import com.almenix.viewmodel2.SelectableViewModel;

import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class TermAdapter extends RecyclerView.Adapter<TermAdapter.TermViewHolder> {

    /**
     * Read at each bind, so every holder keeps the listener from its last bind; setting it later
     * affects only rows bound afterwards.
     */
    public OnCheckChangeListener listener;
    private List<TextMessage> items = Collections.emptyList();

    public void setItems(List<TextMessage> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TermViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SettingsRowBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.list_item_term, parent, false);
        return new TermViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(TermViewHolder holder, int position) {
        // The position goes to the view model with the item. The listener later receives the
        // position that the holder was last bound to.
        holder.bind(items.get(position), position, listener);
    }

    public void setListener(OnCheckChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckChangeListener {
        void onCheckChanged(Integer position, Boolean checked);
    }

    public static class TermViewHolder extends RecyclerView.ViewHolder implements Observer {

        private SettingsRowBinding binding;
        private SelectableViewModel viewModel;
        private OnCheckChangeListener listener;
        /**
         * Position from the holder's last bind; it is null before the first bind.
         */
        private Integer boundPosition;

        public TermViewHolder(SettingsRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // LinkMovementMethod makes links in the label text respond to taps. It is set once per
            // holder because holders are reused.
            this.binding.mLabelView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        public void bind(TextMessage item, Integer position, OnCheckChangeListener listener) {
            if (binding.getSettingsItem() == null) {
                // The view model receives the position only here, on the first bind. The else
                // branch passes just the new item, so the view model keeps its creation position
                // while boundPosition follows each rebind.
                viewModel = new SelectableViewModel(item, position, itemView.getContext());
                binding.setSettingsItem(viewModel);
            } else {
                viewModel = binding.getSettingsItem();
                viewModel.setSelectable(item);
            }
            this.listener = listener;
            this.boundPosition = position;
            // addObserver skips an observer already registered, so rebinding with the same view
            // model does not add this holder twice.
            observe(viewModel);
        }

        @Override
        public void update(Observable observable, Object data) {
            // data must be a TaggedValue, and a listener must be set, or this
            // throws.
            if (observable instanceof SelectableViewModel) {
                TaggedValue taggedValue = (TaggedValue) data;
                // Example: a holder last bound at position 3 that gets tag "check" calls
                // onCheckChanged(3, true). "uncheck" and any other tag report false, and a null
                // tag throws from the string switch.
                switch (taggedValue.tag) {
                    case "check":
                        listener.onCheckChanged(boundPosition, true);
                        break;
                    case "uncheck":
                        listener.onCheckChanged(boundPosition, false);
                        break;
                    default:
                        listener.onCheckChanged(boundPosition, false);
                }
            }
        }

        private void observe(Observable observable) {
            observable.addObserver(this);
        }
    }
}
