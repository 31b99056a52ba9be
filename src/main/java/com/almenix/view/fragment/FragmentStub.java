/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.almenix.view.fragment;

class FragmentStub {
}
