/*
 * Payment screen with a toolbar and a panel bound to a PaymentViewModel. onCreateView inflates the
 * layout, creates both view models and subscribes to them, then triggers toolbar setup and a
 * refresh. update() turns their events into toolbar configuration, back navigation, child fragment
 * swaps inside the panel's frame, or an alert built from the payment_user_notverified strings.
 * onResume clears the payment view model each time the screen returns.
 */
package com.almenix.view.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.almenix.R;
import com.almenix.binding.DetailPanelBinding;
import com.almenix.model.FlaggedValue;
import com.almenix.model.TaggedValue;
import com.almenix.utils.Dialogs;
import com.almenix.viewmodel.PaymentViewModel;
import com.almenix.viewmodel.ToolbarPresenter;

import java.util.Observable;
import java.util.Observer;

public class PaymentFragment extends BaseFragment implements Observer {

    private String tag = PaymentFragment.class.getSimpleName();

    private PaymentViewModel paymentViewModel;
    private ToolbarPresenter toolbarViewModel;

    // layout
    private DetailPanelBinding binding;

    private boolean enableBack = false;


    private View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // inflate the layout
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment, container, false);

        View view = binding.getRoot();

        // Both models are rebuilt on each onCreateView, so the fields point at the models bound to
        // the current layout.
        toolbarViewModel = new ToolbarPresenter(true, getString(R.string.payment), false, false);
        binding.setAccountModel(toolbarViewModel);

        paymentViewModel = new PaymentViewModel();
        binding.setDetailModel(paymentViewModel);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Defaults to false when no arguments were supplied, and a missing key also reads as
            // false.
            enableBack = getArguments().getBoolean("enable_back");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // init ui
        View view = initView(inflater, container, savedInstanceState);

        bindBinding(binding);

        // Subscribing comes before notifyToolbarSetup and refresh, so any event they publish at
        // once reaches update().
        observe(toolbarViewModel);
        observe(paymentViewModel);

        // update the toolbar
        toolbarViewModel.notifyToolbarSetup();

        paymentViewModel.refresh();

        // return the view
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first, which follows the refresh started in
        // onCreateView.
        paymentViewModel.clear();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void update(Observable o, Object arg) {

        if ((o instanceof ToolbarPresenter) && (arg instanceof TaggedValue)) {
            TaggedValue value = (TaggedValue) arg;

            switch (value.tag){
                case "toolbar_back":
                    // listener comes from BaseFragment. When a host has set one, it handles the
                    // back; otherwise the activity's own back handling runs.
                    if(listener != null){
                        // handle the return to parent
                        listener.onBack();
                    } else {
                        requireActivity().onBackPressed();
                    }
                    break;
                case "toolbar_setup":

                    // Installs the layout's toolbar as the activity's action bar and hides both
                    // the home icon and the up arrow. The cast assumes the host is an
                    // AppCompatActivity.
                    if (binding.appBarBinding.toolbar != null) {

                        ((AppCompatActivity)getActivity()).setSupportActionBar(binding.appBarBinding.toolbar);

                        //noinspection ConstantConditions
                        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
                        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

                    }

                    break;
            }

        }

        if ((o instanceof PaymentViewModel)) {
            if((arg instanceof TaggedValue)) {
                TaggedValue value = (TaggedValue) arg;
                switch (value.tag) {
                    case "navigation_payment_pricing":
                        showChildFragment(PaymentPricingFragment.newInstance());
                        break;
                    case "navigation_payment_info":
                        showChildFragment(PaymentInfoFragment.newInstance());
                        break;
                }
            }

            // A FlaggedValue carries a navigation target plus a flag. For the info target, the
            // flag chooses between openPaymentInfo and the alert; the pricing target does nothing
            // here.
            if((arg instanceof FlaggedValue)) {
                FlaggedValue value = (FlaggedValue) arg;
                switch (value.value) {
                    case "navigation_payment_pricing":

                    break;
                    case "navigation_payment_info":
                        if(value.flag){
                            paymentViewModel.openPaymentInfo();
                        } else {
                            Dialogs dialogs = new Dialogs(getString(R.string.payment_user_notverified_title), getString(R.string.payment_user_notverified_subtitle));
                            dialogs.showAlertOpening(requireContext(), requireActivity());
                        }
                    break;
                }
            }

        }
    }

    private void bindBinding(DetailPanelBinding binding){

    }

    private void observe(Observable viewModel){
        viewModel.addObserver(this);
    }

    /**
     * Replaces whatever is in R.id.frame and records the swap on the child back stack, so Back
     * returns to the previous child page. commit schedules the transaction rather than running it
     * at once.
     */
    private void showChildFragment(Fragment fragment){
        FragmentTransaction t = getChildFragmentManager().beginTransaction();
        t.replace(R.id.frame, fragment);
        t.addToBackStack(null);
        t.commit();
    }

}
