/*
 * Shows credit packages in a RecyclerView, one data-bound row per package from the
 * list_item_wallet_credit_conversion layout. setItems replaces the list and redraws every row.
 * Each holder's binding keeps one AmountViewModel, created on first bind and refilled with the
 * next package when the row is recycled.
 */
package com.almenix.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.almenix.R;
import com.almenix.binding.TitleBarBinding;
import com.almenix.model.CreditPackage;
import com.almenix.viewmodel2.AmountViewModel;

import java.util.Collections;
import java.util.List;

public class CreditConversionAdapter extends RecyclerView.Adapter<CreditConversionAdapter.CreditConversionViewHolder> {

    /**
     * Starts as an empty immutable list, so getItemCount returns 0 until setItems runs; the given
     * list is kept by reference.
     */
    private List<CreditPackage> items = Collections.emptyList();

    public void setItems(List<CreditPackage> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CreditConversionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TitleBarBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.list_item_wallet_credit_conversion, parent, false);
        return new CreditConversionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CreditConversionViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public class CreditConversionViewHolder extends RecyclerView.ViewHolder {

        private TitleBarBinding binding;

        public CreditConversionViewHolder(TitleBarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Reusing the view model means only a holder's first bind creates an object.
         */
        public void bind(CreditPackage item) {
            if (binding.getTitleItem() == null) {
                binding.setTitleItem(new AmountViewModel(item));
            } else {
                binding.getTitleItem().setAmount(item);
            }
            // Applies the changed bindings at once, so a recycled row never shows the previous
            // package's values.
            binding.executePendingBindings();
        }
    }
}
