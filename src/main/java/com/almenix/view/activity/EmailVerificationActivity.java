/*
 * Shows an email verification screen bound to an EmailViewModel and closes it with RESULT_OK when
 * the model reports "navigation_main". onCreate binds the layout and view model and registers this
 * activity as its observer, after which onResume refreshes the profile and update reacts to the
 * model's notifications.
 */
package com.almenix.view.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.almenix.R;
import com.almenix.binding.LoadingFormBinding;
import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.TaggedValue;
import com.almenix.viewmodel.EmailViewModel;

import java.util.Observable;
import java.util.Observer;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class EmailVerificationActivity extends AppCompatActivity implements Observer {

    private LoadingFormBinding binding;
    private EmailViewModel viewModel;

    private void observe(Observable observable) {
        observable.addObserver(this);
    }

    /**
     * The view model is created here, so observe in onCreate must come after this call.
     */
    private void setupBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_email_verification);

        viewModel = new EmailViewModel(this, this);

        binding.setViewModel(viewModel);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupBinding();
        observe(viewModel);
        initDefaults();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Refreshes on every return to the foreground, not only after onCreate, since onResume follows
     * each start of the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        viewModel.refreshProfile();
    }

    /**
     * Only payloads from EmailViewModel that are TaggedValue instances are considered;
     * "navigation_main" reports success to the caller and closes the screen.
     */
    @Override
    public void update(Observable o, Object value) {
        if (o instanceof EmailViewModel) {
            if (value instanceof TaggedValue) {
                String tag = ((TaggedValue) value).tag;
                switch (tag) {
                    case "navigation_main":
                        setResult(RESULT_OK);
                        finish();
                        break;
                }
                if (value instanceof ApiErrorHandler) {
                    Toast.makeText(this, ((ApiErrorHandler) value).getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void initDefaults() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
