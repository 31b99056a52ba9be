/*
 * Shows credit transactions in a RecyclerView, one data-bound row per transaction from the
 * list_item_wallet_credit_history layout. setItems replaces the list and redraws every row. Each
 * holder's binding keeps one ReceiptViewModel, created on first bind and refilled with the next
 * transaction when the row is recycled.
 */
package com.almenix.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.almenix.R;
import com.almenix.binding.InvoiceBaseBinding;
import com.almenix.model.CreditTransaction;
import com.almenix.viewmodel2.ReceiptViewModel;

import java.util.Collections;
import java.util.List;

public class CreditHistoryAdapter extends RecyclerView.Adapter<CreditHistoryAdapter.CreditHistoryViewHolder> {

    /**
     * Empty immutable list until setItems runs, so getItemCount returns 0; the given list is kept
     * by reference.
     */
    private List<CreditTransaction> items = Collections.emptyList();

    public void setItems(List<CreditTransaction> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CreditHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InvoiceBaseBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.list_item_wallet_credit_history, parent, false);
        return new CreditHistoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CreditHistoryViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public class CreditHistoryViewHolder extends RecyclerView.ViewHolder {

        private InvoiceBaseBinding binding;

        public CreditHistoryViewHolder(InvoiceBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Only a holder's first bind creates a view model; later binds call setReceipt on the
         * existing one.
         */
        public void bind(CreditTransaction item) {
            if (binding.getItem() == null) {
                binding.setItem(new ReceiptViewModel(item));
            } else {
                binding.getItem().setReceipt(item);
            }
            // Applies the bindings immediately, so a recycled row does not show the previous
            // transaction.
            binding.executePendingBindings();
        }
    }
}
