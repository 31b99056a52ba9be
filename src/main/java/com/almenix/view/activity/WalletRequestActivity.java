/*
 * Wallet request screen that binds a toolbar presenter and a request view model for the request id
 * passed in the intent. onCreate reads the id, builds the bound views and registers as observer of
 * both models. Only after that does it ask the toolbar to announce setup and the model to reload,
 * so their notifications reach update. Toolbar events either install the app bar toolbar as the
 * action bar or finish the screen, and request model errors show a toast.
 */
package com.almenix.view.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.almenix.R;
import com.almenix.binding.MainBindingBase;
import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.model.TaggedValue;
import com.almenix.viewmodel.MockUserViewModel;
import com.almenix.viewmodel.ToolbarPresenter;

import java.util.Observable;
import java.util.Observer;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WalletRequestActivity extends CustomAppCompatActivity implements Observer {

    private MainBindingBase binding;
    private ToolbarPresenter toolbarViewModel;
    private MockUserViewModel requestViewModel;
    /**
     * -1 means no id. readRequestId also falls back to -1 when the extra is absent, and that value
     * is still passed to the model and to reload.
     */
    private int requestId = -1;

    private void observe(Observable observable) {
        observable.addObserver(this);
    }

    private void readRequestId() {
        requestId = getIntent().getIntExtra("com.almenix.REQUEST_ID", -1);
    }

    private void setUpViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_request);
        toolbarViewModel = new ToolbarPresenter(true, getString(R.string.wallet_request_toolbar), false, false);
        binding.setToolbarViewModel(toolbarViewModel);

        requestViewModel = new MockUserViewModel(requestId);
        binding.setRequestViewModel(requestViewModel);

        // Link movement makes links inside the terms title text respond to taps.
        binding.mTermsTitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readRequestId();
        setUpViews();
        observe(toolbarViewModel);
        observe(requestViewModel);
        setUpNothing();
        // Called only after both observe calls, so the toolbar_setup notification handled in
        // update has this activity as a listener.
        toolbarViewModel.notifyToolbarSetup();
        requestViewModel.reload(requestId);
    }

    private void setUpNothing() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void update(Observable o, Object arg) {

        if (o instanceof ToolbarPresenter) {
            if (arg instanceof TaggedValue) {
                String tag = ((TaggedValue) arg).tag;
                // The hash comparisons pre-filter and equals confirms the match. toolbar_back
                // gives 1, toolbar_setup gives 0, and any other tag gives -1, so nothing happens.
                int state =
                        tag.hashCode() == 465577771 && tag.equals("toolbar_back") ? 1 :
                        tag.hashCode() == 1563844793 && tag.equals("toolbar_setup") ? 0 : -1;

                switch (state) {
                    case 0:
                        Toolbar toolbar = binding.mAppBar.toolbar;
                        if (toolbar != null) {
                            setSupportActionBar(toolbar);
                            // Both home and up display are turned off, so the action bar shows no
                            // home button to trigger the android.R.id.home branch in
                            // onOptionsItemSelected.
                            getSupportActionBar().setDisplayShowHomeEnabled(false);
                            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                        }
                        break;
                    case 1:
                        finish();
                }
            }
        }

        if (o instanceof MockUserViewModel) {
            MockUserViewModel model = (MockUserViewModel)o;

            if (arg instanceof TaggedValue) {

                TaggedValue value = (TaggedValue)arg;

                switch (value.tag) {

                }
            }

            // Checked separately from the TaggedValue branch, so any error payload from the
            // request model shows its message as a short toast.
            if (arg instanceof ApiErrorHandler) {
                Toast.makeText(this, ((ApiErrorHandler) arg).getErrorMessage(), Toast.LENGTH_SHORT).show();
            }

        }

    }
}
