/*
 * Tab-switch controller that switches nothing. Each switchTab call only writes a fixed error-level
 * log line under the main activity's tag and ignores the index and the transaction options.
 */
package com.almenix.view.activity;

import android.util.Log;

import com.ncapdevi.fragnav.FragNavSwitchController;
import com.ncapdevi.fragnav.FragNavTransactionOptions;

class MainErrorListener implements FragNavSwitchController {

    final MainActivity activity;

    MainErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void switchTab(int index, FragNavTransactionOptions transactionOptions) {
        Log.e(activity.tag, "dasdsadas");
    }
}
