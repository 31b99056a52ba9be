/*
 * Shows notifications as data-bound rows, each backed by a NotificationViewModel that the row's
 * holder observes. When that view model notifies its observers, the holder passes a "click"
 * payload to the adapter's listener. It then, for every notification it receives, runs an
 * ActionHandler on the row's context. A holder keeps the listener that was set when it was last
 * bound, so changing the listener affects only rows bound afterwards.
 */
package com.almenix.ui.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.almenix.App;
import com.almenix.R;
import com.almenix.binding.ItemTextBinding2;
import com.almenix.model.ActionHandler;
import com.almenix.model.ResponseWrapper;
import com.almenix.model.TaggedValue;
import com.almenix.viewmodel2.NotificationViewModel;

import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private List<ResponseWrapper> items = Collections.emptyList();
    public OnItemClickListener listener;

    public void setItems(List<ResponseWrapper> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTextBinding2 binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.list_item_notification, parent, false);
        return new NotificationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        holder.bind(items.get(position), listener);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ResponseWrapper item);
    }

    /**
     * Static, so it holds no reference to the adapter; the listener reaches it only through bind.
     */
    public static class NotificationViewHolder extends RecyclerView.ViewHolder implements
            Observer {

        private ItemTextBinding2 binding;
        private NotificationViewModel viewModel;
        private OnItemClickListener listener;

        public NotificationViewHolder(ItemTextBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ResponseWrapper item, OnItemClickListener listener) {
            if (binding.getViewModel() == null) {
                // The view model gets the row's context only here, on the holder's first bind;
                // later binds reuse it and pass just the new item.
                viewModel = new NotificationViewModel(item, itemView.getContext());
                binding.setViewModel(viewModel);
            } else {
                viewModel = binding.getViewModel();
                viewModel.setNotification(item);
            }
            this.listener = listener;
            // java.util.Observable.addObserver skips an observer already in its list, so rebinding
            // with the same view model registers this holder only once.
            observe(viewModel);
        }

        @Override
        public void update(Observable observable, Object data) {
            // Only a TaggedValue from a NotificationViewModel reaches the listener. Its value is
            // cast to ResponseWrapper, so the view model must put one there. Tags other than
            // "click" are ignored, and a null tag throws from the string switch.
            if (observable instanceof NotificationViewModel && data instanceof TaggedValue) {
                TaggedValue taggedValue = (TaggedValue) data;
                switch (taggedValue.tag) {
                    case "click":
                        if (listener != null) {
                            listener.onItemClick((ResponseWrapper) taggedValue.value);
                        }
                        break;
                }
            }
            // Runs for every notification, whatever the observable or payload. The context is also
            // cast to Activity, so the rows must be inflated from an Activity's context or the
            // cast throws.
            if (binding.getRoot().getContext() != null) {
                ActionHandler handler =
                        new ActionHandler(binding.getRoot().getContext(),
                                (Activity) binding.getRoot().getContext(), data);
                handler.showMessage();
                handler.execute();
            } else {
                // Uses the application context, since there is no view context to show the toast
                // with.
                Toast.makeText(App.getInstance().asContext(), R.string.operation_wrong,
                        Toast.LENGTH_LONG).show();
            }
        }

        private void observe(Observable observable) {
            observable.addObserver(this);
        }
    }
}
