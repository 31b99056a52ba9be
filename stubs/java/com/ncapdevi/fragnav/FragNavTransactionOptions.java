package com.ncapdevi.fragnav;

/**
 * Stand-in for FragNav's FragNavTransactionOptions (the FragNav library is not served here). The
 * app only hands these options on (switchTab), and always as null, so they carry nothing.
 */
public class FragNavTransactionOptions {
}
