/*
 * Base class for the app's fragments. On attach it picks up the host as a navigation callback, and
 * on creation it reads an integer instance id from its arguments. It inflates a default layout
 * that holds one button, and it offers an empty hook through which subclasses can take restored
 * state. Subclasses reach the host through listener, which stays null when the host does not
 * implement the callback interface.
 */
package com.almenix.view.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.almenix.R;

import com.ncapdevi.fragnav.FragNavTransactionOptions;

public class BaseFragment extends Fragment {

    /**
     * Set in onAttach only when the context implements FragmentCallback, so it is null otherwise
     * and callers must check it.
     */
    FragmentCallback listener;
    /**
     * Stays 0 when there are no arguments or the key is absent, because Bundle.getInt returns 0
     * for a missing key.
     */
    int instanceId = 0;
    Button button;

    /**
     * Detaches and then re-attaches the fragment in one transaction on the activity's manager,
     * which rebuilds the fragment's view hierarchy.
     */
    protected void replaceChildFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

        // With reordering allowed, a detach followed by an attach could be optimised away as a
        // cancelling pair, so on API 26+ reordering is set to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            fragmentTransaction.setReorderingAllowed(false);
        }

        fragmentTransaction.detach(fragment);
        fragmentTransaction.attach(fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentCallback) {
            listener = (FragmentCallback) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            instanceId = arg.getInt("com.almenix.argsInstance");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        button = (Button) view.findViewById(R.id.button);
        return view;
    }

    /**
     * Empty hook that subclasses override to take state handed to them, such as a tab index.
     */
    public void restoreState(Bundle state) {

    }

    /**
     * Implemented by the host activity and picked up in onAttach.
     */
    public interface FragmentCallback {
        void openDestination(int destId, FragNavTransactionOptions navOptions, @Nullable Bundle args);
        void showFragment(Fragment fragment);
        void onBack();
    }
}
