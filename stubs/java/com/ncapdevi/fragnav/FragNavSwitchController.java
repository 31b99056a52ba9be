package com.ncapdevi.fragnav;

/**
 * Stand-in for FragNav's FragNavSwitchController (the FragNav library is not served here): told
 * when the controller itself moves to another tab.
 */
public interface FragNavSwitchController {
    void switchTab(int index, FragNavTransactionOptions transactionOptions);
}
