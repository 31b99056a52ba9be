/*
 * WebView client that watches navigations for URLs whose scheme is the JS bridge name and turns
 * the "closewebview" host into a RedirectListener call. Its other callbacks only defer to
 * WebViewClient's defaults. Any other host under that scheme shows an "Unmapped" toast and then
 * falls through to default handling, as do ordinary and unparseable URLs.
 */
package com.almenix.view.activity.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.net.URI;
import java.net.URISyntaxException;

class RedirectWebViewClient extends WebViewClient {

    protected RedirectListener        listener;

    public RedirectWebViewClient(RedirectListener listener) {
        super();

        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    /**
     * Manage URL changes
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        try {
            URI uri = new URI(url);

            if (uri.getScheme().equals(JsBridge.getBridgeName())) {

                // The action is the URI host: for "<bridge name>://closewebview?token=abc" it is
                // "closewebview", and the query is left for the listener.
                String action = uri.getHost();

                switch(action) {
                    case "closewebview":
                        if (listener != null) {
                            // The listener gets the whole URI, query included. Returning true
                            // keeps the WebView from trying to load the custom scheme.
                            listener.onRedirect(uri);
                        }
                        // Action handled
                        return true;

                    default:
                        Toast.makeText(view.getContext(), "Action " + uri.getHost() + " Unmapped", Toast.LENGTH_LONG).show();
                }
            }

        }
        catch(URISyntaxException e) {
            e.printStackTrace();
        }

        // The default returns false, so the WebView loads the URL itself.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The superclass version forwards to the string overload above, so the bridge check covers
        // both callback forms.
        return super.shouldOverrideUrlLoading(view, request);
    }

    public interface RedirectListener {

        public void onRedirect(URI uri);
    }
}
