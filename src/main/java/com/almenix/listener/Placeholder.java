/*
 * Package-private class declaring no fields or methods.
 */
package com.almenix.listener;

class Placeholder {
}
