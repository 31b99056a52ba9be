package com.almenix.view.activity.webview;

import android.webkit.WebViewClient;

import com.instagram.instagramapi.activities.InstagramAuthActivity;
import com.instagram.instagramapi.interfaces.InstagramAuthCallbackListener;

/**
 * Instagram's authorization screen with the app's own web client (English page) and answer
 * (RESULT_OK with the access token, or RESULT_CANCELED with the error and its reason).
 */
public class AlmenixInstagramAuthActivity extends InstagramAuthActivity {

    @Override
    protected WebViewClient getWebViewClient() {
        return new InstagramAuthWebViewClient(this);
    }

    @Override
    protected InstagramAuthCallbackListener getAuthCallbackListener() {
        return new InstagramAuthCallback(this);
    }
}
