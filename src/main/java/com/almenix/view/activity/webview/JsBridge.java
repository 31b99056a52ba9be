/*
 * Object exposed to page JavaScript under getBridgeName's name, which RedirectWebViewClient also
 * matches as a URL scheme. Each exposed method logs its payload. closewebview then finishes the
 * held activity when it is not null.
 */
package com.almenix.view.activity.webview;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

class JsBridge {

    protected Activity                activity;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void example(String payload) {

        // Output to logger
        Log.d("MyBridgeJsToJava",payload);
    }

    public static String getBridgeName() {
        return "com.almenix";
    }

    @JavascriptInterface
    public void closewebview(String payload) {

        // Output to logger
        Log.d("MyBridgeJsToJava",payload);

        if(activity != null)
            activity.finish();
    }
}
