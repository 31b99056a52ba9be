/*
 * Profile screen whose ProfileViewModel leads to the contact, channel linking and payment screens
 * and to a logout confirmation dialog. A DeviceTokenManager created alongside the model reports
 * the session outcome. The view is inflated and both observables are subscribed in onCreateView.
 * Each resume refreshes the profile, as does an OK result for request code 210.
 */
package com.almenix.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.almenix.R;
import com.almenix.binding.CardBindingBase;
import com.almenix.model.ActionHandler;
import com.almenix.model.TaggedValue;
import com.almenix.view.activity.ContactActivity;
import com.almenix.view.activity.LinkChannelActivity;
import com.almenix.view.activity.LoginActivity;
import com.almenix.view.activity.PaymentActivity;
import com.almenix.viewmodel.DeviceTokenManager;
import com.almenix.viewmodel.ProfileViewModel;

import java.util.Observable;
import java.util.Observer;

/**
 * Profile screen. It listens to its view model for navigation and logout events, and to the device
 * token manager, whose logout outcome sends the user back to login.
 */
public class ProfileFragment extends BaseFragment implements Observer {

    private String tag = ProfileFragment.class.getSimpleName();

    private ProfileViewModel viewModel;

    private CardBindingBase binding;

    private boolean enableBack = false;

    /**
     * Package-visible and created in initView, so it is null until onCreateView has run.
     */
    DeviceTokenManager session;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 210 with RESULT_OK triggers a refresh; any other code or a cancelled
        // result leaves the data unchanged.
        if (requestCode == 210) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.refresh();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            enableBack = getArguments().getBoolean("enable_back");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // init ui
        View view = initView(inflater, container, savedInstanceState);

        bindBinding(binding);

        // Both subscriptions need initView to have run first, because it creates the view model
        // and the session.
        observe(viewModel);

        // listen for the session
        observe(session);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from any started activity reloads the profile
        // whatever its result.
        viewModel.refresh();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void update(Observable o, Object arg) {

        // Navigation needs both a ProfileViewModel source and a TaggedValue argument; unknown tags
        // fall through the switch without effect.
        if ((o instanceof ProfileViewModel) && (arg instanceof TaggedValue)) {
            TaggedValue value = (TaggedValue) arg;
            switch (value.tag) {
                case "navigation_contact":
                    // Each screen starts for a result with its own request code: 230 for contact,
                    // and 220 for both channel linking and payment.
                    startActivityForResult(new Intent(getActivity(), ContactActivity.class), 230);
                    break;
                case "navigation_link_channel":

                    startActivityForResult(new Intent(getActivity(), LinkChannelActivity.class), 220);

                    break;
                case "logout":
                    // Logout is not performed here; this only opens the confirmation dialog.
                    showLogoutDialog(getActivity());
                    break;
                case "navigation_payment":
                    startActivityForResult(new Intent(getActivity(), PaymentActivity.class), 220);
                    break;
            }
        }

        // The logout's own outcome opens login in a cleared task; finishAffinity then closes the
        // activities still in this affinity. An error from the session shows its message instead.
        if (o instanceof DeviceTokenManager && !(arg instanceof TaggedValue)) {
            new ActionHandler(getActivity(), getActivity(), arg).showMessage();
        } else if (o instanceof DeviceTokenManager){
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            requireActivity().finishAffinity();
        }
    }

    /**
     * enableBack is stored under "enable_back", the key onCreate reads back.
     */
    public static ProfileFragment newInstance(boolean enableBack) {
        ProfileFragment instance = new ProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("enable_back", enableBack);
        instance.setArguments(bundle);
        return instance;
    }

    private View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // inflate the layout
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);

        View view = binding.getRoot();

        // Each onCreateView builds a fresh view model and session, so subscriptions made on
        // earlier instances remain on those old objects.
        viewModel = new ProfileViewModel(getActivity(), getActivity());
        binding.setViewModel(viewModel);

        session = new DeviceTokenManager(getActivity());

        return view;
    }

    private void bindBinding(CardBindingBase binding){

    }

    private void observe(Observable viewModel){
        viewModel.addObserver(this);
    }

    /**
     * Builds a dialog whose positive and negative button handlers both receive this fragment. The
     * dialog window's background is made transparent before it is shown.
     */
    private void showLogoutDialog(Context context) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        alertDialogBuilder.setMessage(R.string.dialog_logout);
        alertDialogBuilder.setPositiveButton(R.string.dialog_yes, new ConfirmClickListener(this));
        alertDialogBuilder.setNegativeButton(R.string.dialog_no, new DismissClickListener(this));

        AlertDialog dialog = alertDialogBuilder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.color.fui_transparent);
        dialog.show();
    }

}
