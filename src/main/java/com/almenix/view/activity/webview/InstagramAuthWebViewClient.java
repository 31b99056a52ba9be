/*
 * Sends each navigation in the login WebView to the redirect handler first. Only URLs it does not
 * claim are loaded in the same view, with "&hl=en" appended when the path contains "/authorize/".
 * The method always returns true, so the WebView never navigates on its own.
 */
package com.almenix.view.activity.webview;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.MalformedURLException;
import java.net.URL;

class InstagramAuthWebViewClient extends WebViewClient {

    private static final String TAG = "c";


    com.instagram.instagramapi.interfaces.InstagramRedirectHandler authorizer;

    public InstagramAuthWebViewClient(com.instagram.instagramapi.interfaces.InstagramRedirectHandler authorizer) {
        this.authorizer = authorizer;
    }

    /**
     * Manage URL changes
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String newUrl = url;
        if (!authorizer.handleRedirect(url)) {
            try {
                if (new URL(url).getPath().contains("/authorize/")) {
                    // For example, a URL ending in "?client_id=x" ends in "?client_id=x&hl=en"
                    // after this.
                    newUrl = url.concat("&hl=en");
                }
            } catch (MalformedURLException e) {
                // An unparseable URL is still loaded, just without the language parameter.
                Log.e(TAG, "MalformedURLException on : " + url.concat("\n"), e);
            }
            view.loadUrl(newUrl);
        }
        return true;
    }
}
