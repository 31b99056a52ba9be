/*
 * Shows payment records in a RecyclerView, one data-bound row per record from the
 * list_item_wallet_cash_history layout. setItems swaps in a new list and redraws every row. Each
 * row's binding keeps one PayoutViewModel, created on the holder's first bind and refilled with
 * the next record when the row is recycled.
 */
package com.almenix.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.almenix.R;
import com.almenix.binding.ContentBinding;
import com.almenix.model.PaymentRecord;
import com.almenix.viewmodel2.PayoutViewModel;

import java.util.Collections;
import java.util.List;

public class CashHistoryAdapter extends RecyclerView.Adapter<CashHistoryAdapter.CashHistoryViewHolder> {

    /**
     * Starts as an empty immutable list, so getItemCount returns 0 before setItems runs; setItems
     * keeps the given list by reference.
     */
    private List<PaymentRecord> items = Collections.emptyList();

    public void setItems(List<PaymentRecord> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CashHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContentBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.list_item_wallet_cash_history, parent, false);
        return new CashHistoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CashHistoryViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public class CashHistoryViewHolder extends RecyclerView.ViewHolder {

        private ContentBinding binding;

        public CashHistoryViewHolder(ContentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Only a holder's first bind creates a view model; later binds reuse it and swap in the
         * new record.
         */
        public void bind(PaymentRecord item) {
            if (binding.getItemViewModel() == null) {
                binding.setItemViewModel(new PayoutViewModel(item));
            } else {
                binding.getItemViewModel().setPayout(item);
            }
            // Applies pending binding changes now rather than on the next frame, so a recycled row
            // does not briefly show the previous record.
            binding.executePendingBindings();
        }
    }
}
