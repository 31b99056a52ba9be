/*
 * Shows conversion records as cash requests, each row bound through a reused ContractViewModel,
 * and reports a tap on the row's badge to the caller's OnRequestClickListener. The adapter holds
 * the list and the listener. Each bind hands the current listener and record to a new
 * CashRequestClickListener, which redraws this adapter and then reports the record's conversion
 * id.
 */
package com.almenix.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.almenix.R;
import com.almenix.binding.ItemLayoutBinding;
import com.almenix.model.ConversionRecord;
import com.almenix.viewmodel2.ContractViewModel;

import java.util.Collections;
import java.util.List;

public class CashRequestAdapter extends RecyclerView.Adapter<CashRequestAdapter.CashRequestViewHolder> {

    /**
     * May stay null; the click listener checks for null before calling it.
     */
    private OnRequestClickListener listener;
    private List<ConversionRecord> items = Collections.emptyList();

    @Override
    public void onBindViewHolder(CashRequestViewHolder holder, int position) {
        holder.bind(items.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CashRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemLayoutBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.list_item_wallet_cash_request, parent, false);
        return new CashRequestViewHolder(binding);
    }

    /**
     * Only rows bound after this call get the new listener, because each bind captures the
     * listener value at that moment.
     */
    public void setListener(OnRequestClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<ConversionRecord> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class CashRequestViewHolder extends RecyclerView.ViewHolder {

        // Owning adapter, refreshed by the click listener
        final CashRequestAdapter adapter = CashRequestAdapter.this;

        private ItemLayoutBinding binding;

        public CashRequestViewHolder(ItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ConversionRecord item, final OnRequestClickListener listener) {
            if (binding.getItem() == null) {
                // The view model is created on the holder's first bind only; later binds refill it
                // with the new record.
                binding.setItem(new ContractViewModel(item));
            } else {
                binding.getItem().setContract(item);
            }
            // A new click listener replaces the previous one on every bind, so the badge always
            // reports the record this row currently shows, not one it showed before recycling.
            binding.badge.setOnClickListener(new CashRequestClickListener(this, listener, item));
            binding.executePendingBindings();
        }
    }

    public interface OnRequestClickListener {
        void onRequestClick(String requestId);
    }
}
