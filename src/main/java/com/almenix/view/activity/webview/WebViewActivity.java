/*
 * Shows a page in a WebView, requested with auth headers built from the stored token, and closes
 * when the page or its view models ask. onCreate reads the URL extra, binds the layout to a
 * toolbar presenter and a payment view model, and observes both. It then either restores a saved
 * WebView or loads the URL fresh. A closewebview redirect from the RedirectWebViewClient arrives
 * in onRedirect, whose token goes to the payment view model. That view model's notifications
 * arrive in update, where "close" finishes with RESULT_OK.
 */
package com.almenix.view.activity.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.almenix.R;
import com.almenix.binding.WebViewBindingBase;
import com.almenix.model.ActionHandler;
import com.almenix.model.TaggedValue;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.utils.AppUtils;
import com.almenix.utils.Dialogs;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.view.activity.CustomAppCompatActivity;
import com.almenix.viewmodel.PaymentViewModel2;
import com.almenix.viewmodel.ToolbarPresenter;

import java.net.URI;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class WebViewActivity extends CustomAppCompatActivity
                             implements RedirectWebViewClient.RedirectListener, Observer {

    private static final String TAG = WebViewActivity.class.getSimpleName();

    private WebViewBindingBase binding;

    private PaymentViewModel2 pageViewModel;

    private WebView webView;
    /**
     * Stays null when the intent carries no URL extra.
     */
    private String url = null;

    private ToolbarPresenter toolbarViewModel;

    private JsBridge jsBridge;

    // Read in onCreate: the activity has no context yet while it is being constructed.
    private PreferencesHelper preferences;


    /**
     * Restore the WebView from a bundle
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void restoreWebViewState(Bundle savedInstanceState) {

        // Restore the WebView's state and display it
        webView = (WebView) findViewById(R.id.webview);
        // This path skips loadPage, so JavaScript, both clients and the bridge are installed again
        // here.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new SilentWebChromeClient());
        webView.setWebViewClient(new RedirectWebViewClient(this));
        initJsBridge();
        webView.restoreState(savedInstanceState);
        // Reloading also makes the just-added bridge visible, since injected objects appear only
        // from the next page load.
        webView.reload();
    }


    /**
     * Setup WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadPage(String url) {

        // Set the WebView and load the desired page
        webView = (WebView) findViewById(R.id.webview);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        WebSettings settings = webView.getSettings() ;
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(false);

        settings.setJavaScriptEnabled(true);

        webView.setWebChromeClient(new SilentWebChromeClient());

        webView.setWebViewClient(new RedirectWebViewClient(this));

        // The bridge is added before loadUrl so the first page already sees it.
        initJsBridge();

        // Passing true also drops disk-cached files, so the page is fetched from the server.
        webView.clearCache(true);

        // get token
        String token = preferences.getString("token", "");

        // With no stored token, an error dialog is shown and nothing is loaded.
        if (token.isEmpty()) {
            Dialogs dialogs = new Dialogs(this, R.string.exception_error, R.string.exception_error);
            dialogs.showAlert(this, this);

        } else {
            // set token to header
            HashMap<String, String> headers = RequestHeaders.authHeaders(token) ;

            // final call
            webView.loadUrl(url, headers);
        }
    }

    /**
     * Bind binding object to layout.
     */
    private void initBinding() {

        // initialize binding layouts and view-models
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);

        toolbarViewModel = new ToolbarPresenter(true, getString(R.string.webview_payment_info),false, false);
        binding.setToolbarViewModel(toolbarViewModel);

        pageViewModel = new PaymentViewModel2();
        binding.setPageViewModel(pageViewModel);
    }

    private void initJsBridge() {
        jsBridge = new JsBridge(this);
        webView.addJavascriptInterface(jsBridge, JsBridge.getBridgeName());
    }

    /**
     * Read URL from intent
     */
    private void readUrlFromIntent() {

        // getExtras() returns null for an intent without extras, and the resulting
        // NullPointerException is handled by the dialog below.
        if (getIntent()  != null) {
            try {
                // Get URL from intent
                url = getIntent().getExtras().getString("com.almenix.URL");
            } catch (NullPointerException e) {
                AppUtils.showDialogAndFinish(this, this, getString(R.string.warning), "Url not valid");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            preferences = PreferencesProvider.getPreferences(this);

            readUrlFromIntent();

            // Initialize UI
            initBinding();
            // Observers are registered before notifyToolbarSetup and reset, so notifications those
            // calls send can reach update.
            registerObserver(/* observable */toolbarViewModel);
            registerObserver(/* observable */pageViewModel);

            // Start with basic ui initialization
            toolbarViewModel.notifyToolbarSetup();

            // Reset viewmodel content
            pageViewModel.reset();

            // A non-null bundle means the activity is being recreated, so the state stored by
            // onSaveInstanceState is used instead of a fresh load.
            if (savedInstanceState != null) {
                restoreWebViewState(savedInstanceState);
            } else {
                loadPage(url);
            }
        } catch (Throwable t) {
            // Any throwable from setup is logged and the activity finishes instead of letting it
            // propagate.
            Log.e(TAG, "Error loading ", t);
            t.printStackTrace();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Check if the user hit the back button and the webview can go back
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        // Otherwise fall back to the default key handling
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home item cancels instead of navigating up.
                setResult(RESULT_CANCELED);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // The WebView state goes into the same bundle that onCreate later passes to
        // restoreWebViewState.
        super.onSaveInstanceState(outState);

        // Save the state of the WebView
        webView.saveState(outState);
    }

    @Override
    public void update(Observable updatable, Object data) {

        //
        // Setup screen and watch for navigation actions
        //
        if (updatable instanceof ToolbarPresenter && data instanceof TaggedValue) {

            // toolbar_back calls onBackPressed directly, which skips the WebView history check
            // made in onKeyDown.
            switch(((TaggedValue) data).tag){
                case "toolbar_setup":

                    Toolbar toolbar = binding.mAppBar.toolbar;

                    if (toolbar != null) {
                        setSupportActionBar(toolbar);

                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setDisplayShowHomeEnabled(false);
                            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                        }
                    }
                    break;
                case "toolbar_back":
                    onBackPressed();
                    break;
            }
        }

        //
        //  Manage payment flow
        //
        if (updatable instanceof PaymentViewModel2) {

            if (data instanceof TaggedValue) {

                // Only "close" acts here. Even then, the action handler below still runs for the
                // same notification, as it does for every payment notification, tagged or not.
                switch (((TaggedValue) data).tag) {
                    case "navigation_reload":
                        break;

                    case "success":
                        break;

                    case "error":
                        break;

                    case "close":
                        setResult(RESULT_OK);
                        finish();
                        break;
                }
            }

            // Handle payment actions
            ActionHandler actionHandler = new ActionHandler(this, this, data);

            // show message
            actionHandler.showMessage();

            // execute action
            actionHandler.execute();
        }
    }

    /**
     * Register an observable
     */
    private void registerObserver(Observable source) {
        // java.util.Observable calls update only after the source has called setChanged, so
        // delivery depends on the view models doing so.
        source.addObserver(this);
    }

    @Override
    public void onRedirect(URI uri){
        if(uri != null) {
            // The check is a substring test on the raw query. For the query "token=abc&x=1", the
            // value "abc" is passed on.
            if(uri.getQuery() != null && uri.getQuery().contains("token")){
                // The URI is converted to android.net.Uri through its ASCII form to use
                // getQueryParameter, which also decodes the value.
                Uri tmp = Uri.parse(uri.toASCIIString());
                String token = tmp.getQueryParameter("token");

                // Get the result parameters
                pageViewModel.submitBankToken(token);
            }
            else {
                Toast.makeText(this, "Unexpected missing token", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
