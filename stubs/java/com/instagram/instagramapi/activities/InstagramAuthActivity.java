package com.instagram.instagramapi.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.instagram.instagramapi.exceptions.InstagramException;
import com.instagram.instagramapi.interfaces.InstagramAuthCallbackListener;
import com.instagram.instagramapi.interfaces.InstagramRedirectHandler;

import instagram.kit.api.engine.InstagramKeys;
import instagram.kit.api.session.InstagramSession;
import social.instagram.auth.model.AccessToken;

/**
 * Stand-in for the Instagram auth library's InstagramAuthActivity (not served here): the screen
 * that hosts Instagram's authorization page in a WebView and answers with the outcome. The
 * authorization page can't be had from here, so the screen answers as a user who denied access
 * would: Instagram's redirect with error access_denied, reason user_denied.
 */
public class InstagramAuthActivity extends Activity implements InstagramRedirectHandler {

    /** The redirect the authorization page answers through. */
    public static final String REDIRECT_URI = "instagramkit://authorize";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.setWebViewClient(getWebViewClient());
        handleRedirect(REDIRECT_URI + "?error=access_denied&error_reason=user_denied"
                + "&error_description=The+user+denied+your+request.");
    }

    /** The client that watches the authorization page; subclasses may supply their own. */
    protected WebViewClient getWebViewClient() {
        return new WebViewClient();
    }

    /** Who is told the outcome; by default the screen answers its caller with it. */
    protected InstagramAuthCallbackListener getAuthCallbackListener() {
        return new InstagramAuthCallbackListener() {
            @Override
            public void onSuccess(AccessToken accessToken) {
                Intent intent = new Intent();
                intent.putExtra(InstagramKeys.SESSION, new InstagramSession(accessToken.getAccessToken()));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(InstagramException exception) {
                setResult(RESULT_CANCELED);
                finish();
            }
        };
    }

    @Override
    public boolean handleRedirect(String url) {
        if (url == null || !url.startsWith(REDIRECT_URI)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String fragment = uri.getFragment();
        if (fragment != null && fragment.startsWith("access_token=")) {
            getAuthCallbackListener().onSuccess(new AccessToken(fragment.substring("access_token=".length())));
        } else {
            getAuthCallbackListener().onError(new InstagramException(uri.getQueryParameter("error_description"),
                    uri.getQueryParameter("error"), uri.getQueryParameter("error_reason")));
        }
        return true;
    }
}
