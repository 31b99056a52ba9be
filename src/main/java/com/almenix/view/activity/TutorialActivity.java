/*
 * Full-screen tutorial pager that reports page changes to a NavigationPresenter and closes when
 * the presenter sends navigation_finish. onCreate hides the status bar, reads from_splash, builds
 * the pager with its adapter and indicator, and then observes the presenter. On finish, a caller
 * that started the tutorial directly gets RESULT_OK. In the splash flow it instead records that
 * the tutorial was seen and restarts the task at the main screen.
 */
package com.almenix.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.almenix.R;
import com.almenix.binding.IntroPagerBindingBase;
import com.almenix.model.TaggedValue;
import com.almenix.ui.adapter.TutorialPagerAdapter;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.ActivityUtils;
import com.almenix.viewmodel.NavigationPresenter;

import java.util.Observable;
import java.util.Observer;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TutorialActivity extends CustomAppCompatActivity implements Observer {

    private IntroPagerBindingBase binding;

    /**
     * Package-visible so TutorialPageChangeListener can read each page's arguments.
     */
    TutorialPagerAdapter pagerAdapter;

    /**
     * Package-visible so TutorialPageChangeListener can set visibility on it.
     */
    NavigationPresenter pageViewModel;

    public String TAG = TutorialActivity.class.getSimpleName();
    private boolean fromSplash;

    private void initPager() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tutorial);
        pageViewModel = new NavigationPresenter();
        binding.setPageViewModel(pageViewModel);
        pagerAdapter  = new TutorialPagerAdapter(getSupportFragmentManager());

        binding.mViewPager.addOnPageChangeListener(pageChangeListener);
        binding.mViewPager.setAdapter(pagerAdapter);
        binding.mIndicator.setViewPager(binding.mViewPager);
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            fromSplash = getIntent().getBooleanExtra("from_splash", false);
        }
    }

    /**
     * Field initializers run before onCreate, so this listener already exists when initPager
     * attaches it to the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new TutorialPageChangeListener(this);

    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUi();
        readIntentExtras();
        initPager();
        observe(pageViewModel);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityUtils.apply(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof NavigationPresenter) {

            // The presenter must notify only with TaggedValue payloads, because arg is cast here
            // without a type check.
            String tag = ((TaggedValue) arg).tag;
            // The hash comparison is a quick pre-filter and equals confirms the match. Only
            // navigation_finish yields 0; every other tag yields -1 and is ignored.
            int state =
                    ((tag.hashCode() == -49561314 && tag.equals("navigation_finish")) ? 0 : -1);
            switch (state) {
                case 0:
                    if (!fromSplash) {
                        setResult(RESULT_OK);
                    } else {
                        // Sets the tutorial_first_open flag that TermListActivity reads to go
                        // straight to the main screen next time.
                        PreferencesProvider.getPreferences(this).putBoolean("tutorial_first_open", true);
                        startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    // Reached in both branches, so the tutorial always closes on
                    // navigation_finish.
                    finish();
            }
        }
    }

    private void observe(Observable observable) {
        observable.addObserver(this);
    }
}
