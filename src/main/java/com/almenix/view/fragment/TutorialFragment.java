/*
 * One tutorial page. newInstance stores four resource ids as arguments, and onCreate resolves them
 * into two drawables, a colour and two strings. onCreateView then hands these to a
 * ChannelCardModel bound to the layout and subscribes to it. Pausing the page hides the soft
 * keyboard.
 */
package com.almenix.view.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.almenix.R;
import com.almenix.binding.ChannelBindingBase;
import com.almenix.model.TaggedValue;
import com.almenix.utils.android.ActivityUtils;
import com.almenix.viewmodel.ChannelCardModel;

import java.util.Observable;
import java.util.Observer;

public class TutorialFragment extends BaseFragment implements Observer {

    private Drawable drawable;

    private Drawable tintDrawable;

    /**
     * Public and filled in onCreate; it stays 0 when the fragment has no arguments.
     */
    public int color;

    private String title;

    private String subtitle;

    public String tag = TutorialFragment.class.getSimpleName();

    private ChannelBindingBase binding;

    private ChannelCardModel viewModel;

    /**
     * All four parameters are resource ids, not resolved values, and tint is the id of a colour
     * resource.
     */
    public static TutorialFragment newInstance(int drawable, int tint, int title, int subtitle) {
        TutorialFragment fragment = new TutorialFragment();
        Bundle args = new Bundle();
        args.putInt("drawable", drawable);
        args.putInt("color", tint);
        args.putInt("title", title);
        args.putInt("subtitle", subtitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, the resolved fields stay null (color stays 0), and initView passes
        // those nulls to the model.
        if (getArguments() != null) {
            // The activity is attached by onCreate, so resources resolve here rather than in
            // newInstance, which has no context.
            drawable = getActivity().getResources().getDrawable(getArguments().getInt("drawable"));
            // The same "color" id is resolved twice: as a drawable for the tint, and as a plain
            // colour value for the public color field.
            tintDrawable = getActivity().getResources().getDrawable(getArguments().getInt("color"));
            color = getActivity().getResources().getColor(getArguments().getInt("color"));

            title = getActivity().getResources().getString(getArguments().getInt("title"));
            subtitle = getActivity().getResources().getString(getArguments().getInt("subtitle"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // init ui
        View view = initView(inflater, container, savedInstanceState);


        observe(viewModel);


        // return the view
        return view;
    }


    @Override
    public void onPause() {

        // Hides any open soft keyboard each time the page pauses, before the base class handles
        // the pause.
        ActivityUtils.hideKeyboard(getActivity());

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void update(Observable o, Object arg) {

        // respond to viewmodel events
        if ((o instanceof ChannelCardModel) && (arg instanceof TaggedValue)) {

            // down cast the value
            TaggedValue value = (TaggedValue) arg;


        }

    }

    private View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // inflate the layout
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tutorial, container, false);

        View view = binding.getRoot();

        // Runs after onCreate, so the model receives the already resolved drawables and strings.
        viewModel = new ChannelCardModel(drawable, tintDrawable, title, subtitle);
        binding.setViewModel(viewModel);

        return view;
    }

    private void observe(Observable viewModel){
        viewModel.addObserver(this);
    }

}
