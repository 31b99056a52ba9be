/*
 * Stores the fetched billing details in BillingDetailsViewModel, derives its form flags from the
 * same response, and reports errors or failures to observers as an ApiErrorHandler.
 */
package com.almenix.viewmodel;

import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.PaymentAccountRequest;
import com.almenix.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileUpdateCallback implements Callback<PaymentAccountRequest> {

    final BillingDetailsViewModel viewModel;


    ProfileUpdateCallback(BillingDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }


    @Override
    public void onResponse(Call<PaymentAccountRequest> call, Response<PaymentAccountRequest> response) {
        if (response.isSuccessful()) {
            // The body is stored even when it is null, but the flag updates below run only for a
            // non-null body.
            viewModel.setBillingDetails(response.body());
            if (response.body() != null) {
                PaymentAccountRequest request = response.body();
                viewModel.setPaymentMethod(viewModel.resolvePaymentMethod(request.wallet));
                // Each flag is the negation of AppUtils.isNonEmpty on one field. A billingCountry
                // that isNonEmpty rejects gives setEditable(true), and one it accepts gives false.
                viewModel.setEditable(!AppUtils.isNonEmpty(request.billingCountry));
                viewModel.setLoading2(!AppUtils.isNonEmpty(request.billingType));
                viewModel.setSubmitting(!AppUtils.isNonEmpty(request.currency));

            }
        } else {
            viewModel.setChanged();
            viewModel.notifyObservers(new ApiErrorHandler(response));
        }
        // Loading is cleared only after the setters above have run, on both branches.
        viewModel.setLoading(false);

    }

    @Override
    public void onFailure(Call<PaymentAccountRequest> call, Throwable t) {
        viewModel.setLoading(false);
        viewModel.setChanged();
        viewModel.notifyObservers(new ApiErrorHandler(t));

    }
}
