/*
 * Turns a notification into a navigation step. The Builder reads the notification's type, picks a
 * target activity or fragment class and fills an extras bundle. build copies both into a
 * navigator. navigate, called from a fragment, either starts the target as an activity or, for
 * fragment targets, asks that fragment's host callback to open a numbered destination with the
 * same extras. The Builder constructor throws IllegalArgumentException for a null notification or
 * an unknown type, so every built navigator has a target class.
 */
package com.almenix.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.almenix.model.ResponseWrapper;
import com.almenix.view.activity.CampaignRootActivity;
import com.almenix.view.activity.ContactActivity;
import com.almenix.view.activity.CustomAppCompatActivity;
import com.almenix.view.activity.LinkChannelActivity;
import com.almenix.view.activity.MainActivity;
import com.almenix.view.activity.PaymentActivity;

public class FragmentNavigator {

    private Class<?> fragmentClass;
    private Bundle arguments;

    /**
     * Targets that are MainActivity or CustomAppCompatActivity subtypes are started with the
     * extras on the intent. For BaseFragment targets, the passed fragment is cast to BaseFragment
     * and its listener is called without a check. The profile target maps to destination 2 and the
     * wallet target to destination 1.
     */
    public void navigate(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), fragmentClass);
        intent.putExtras(arguments);
        if (MainActivity.class.isAssignableFrom(fragmentClass) || CustomAppCompatActivity.class.isAssignableFrom(fragmentClass)) {
            fragment.startActivity(intent);
        } else if (BaseFragment.class.isAssignableFrom(fragmentClass)) {
            BaseFragment activeFragment = (BaseFragment) fragment;
            if (fragmentClass.isAssignableFrom(ProfileFragment.class)) {
                activeFragment.listener.openDestination(2, null, arguments);
            } else if (fragmentClass.isAssignableFrom(WalletFragment2.class)) {
                activeFragment.listener.openDestination(1, null, arguments);
            }
        }
    }

    private FragmentNavigator(Builder builder) {
        this.fragmentClass = builder.targetClass;
        this.arguments = builder.extras;
    }

    public static class Builder {
        private Class<?> targetClass;
        private ResponseWrapper notification;
        private Bundle extras;

        /**
         * Resolves the target right away, so an invalid notification fails at construction.
         */
        public Builder(ResponseWrapper wrapper) {
            extras = new Bundle();
            notification = wrapper;

            resolveTarget();
        }

        private void resolveTarget() {
            if (notification == null) {
                throw new IllegalArgumentException("Notification must be not null");
            }

            // Clearing first means each case leaves only its own keys in the bundle.
            extras.clear();

            // This is a switch on a String, so a null type throws NullPointerException before any
            // case is tried.
            switch (notification.type) {
                case "alert": {
                    targetClass = ContactActivity.class;
                    break;
                }
                case "campaign": {
                    // Opens the campaign as the campaign list does, by its id.
                    targetClass = CampaignRootActivity.class;
                    extras.putString("com.almenix.CAMPAIGN_ID", notification.actions.campaignId);
                    break;
                }
                case "channel": {
                    targetClass = LinkChannelActivity.class;
                    break;
                }
                // Cash and credits share the wallet fragment and differ only in TAB_INDEX: 1 for
                // cash and 0 for credits.
                case "cash": {
                    targetClass = WalletFragment2.class;
                    extras.putInt("com.almenix.TAB_INDEX", 1);
                    break;
                }
                case "credits": {
                    targetClass = WalletFragment2.class;
                    extras.putInt("com.almenix.TAB_INDEX", 0);
                    break;
                }
                case "profile": {
                    targetClass = ProfileFragment.class;
                    break;
                }
                case "verified": {
                    targetClass = PaymentActivity.class;
                    break;
                }
                default: {
                    throw new IllegalArgumentException("Notification must be not null");
                }
            }
        }

        public FragmentNavigator build() {
            return new FragmentNavigator(this);
        }
    }
}
