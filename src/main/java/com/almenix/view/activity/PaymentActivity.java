/*
 * Shows the payment layout and, on every creation, logs one screen view to Firebase Analytics
 * under the payments screen names.
 */
package com.almenix.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.almenix.R;
import com.almenix.utils.AppUtils;
import com.almenix.utils.constants.ScreenNames;
import com.google.firebase.analytics.FirebaseAnalytics;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PaymentActivity extends CustomAppCompatActivity {

    private FirebaseAnalytics analytics;
    public String tag = PaymentActivity.class.getSimpleName();


    private void doNothing() {
    }

    private void initAnalytics() {
        // Must run before setupPaymentTracking, which passes this instance to the logging call.
        analytics = AppUtils.getAnalytics(this, tag);
    }

    private void setupPaymentTracking() {
        // Runs in onCreate, so a configuration change that recreates the activity logs a second
        // screen view.
        AppUtils.logScreenView(this, analytics, ScreenNames.paymentsScreen, ScreenNames.paymentActivityName);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy fonts apply to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        doNothing();

        setContentView(R.layout.activity_payment);

        initAnalytics();
        setupPaymentTracking();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

}
