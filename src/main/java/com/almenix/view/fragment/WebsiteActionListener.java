/*
 * Callback for the coming-soon dialog that opens the website in a browser from onStop. It uses the
 * activity of the fragment, reached through the owning ComingSoonListener.
 */
package com.almenix.view.fragment;

import com.almenix.callback.LifecycleCallback;
import com.almenix.utils.AppUtils;

class WebsiteActionListener implements LifecycleCallback {

    final ComingSoonListener parent;

    WebsiteActionListener(ComingSoonListener comingSoonListener) {
        parent = comingSoonListener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // open a browser to the website
        AppUtils.openUrl(parent.fragment.getActivity(), "https://website.example");
    }
}
