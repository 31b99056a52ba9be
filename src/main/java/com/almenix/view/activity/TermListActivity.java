/*
 * Terms-of-service screen driven by a TermsPresenter that it observes. onCreate reads the
 * from_splash flag, binds the layout and presenter, installs an empty TermAdapter and registers as
 * observer, and onResume then asks the presenter to load terms. The presenter answers with tagged
 * values: term_list fills the adapter, accept or decline events either finish with a result or
 * move on to the tutorial or main screen, and ApiErrorHandler payloads show a toast. The
 * from_splash flag decides between returning a result to the caller and starting the next screen
 * itself.
 */
package com.almenix.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.almenix.R;
import com.almenix.binding.LoadingListBinding;
import com.almenix.model.TaggedValue;
import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.ui.adapter.TermAdapter;
import com.almenix.utils.AppUtils;
import com.almenix.utils.PreferencesProvider;
import com.almenix.viewmodel.TermsPresenter;

import java.util.Observable;
import java.util.Observer;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TermListActivity extends CustomAppCompatActivity implements Observer {

    /**
     * True only when the launching intent carried from_splash set to true. In that case acceptance
     * must start the next screen itself instead of returning a result.
     */
    private boolean fromSplash;
    private LoadingListBinding binding;

    /**
     * Package-visible so TermAcceptListener can update term read flags and trigger the
     * all-accepted check.
     */
    TermsPresenter termsViewModel;

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_terms);
        termsViewModel = new TermsPresenter(this, this);
        binding.setViewModel(termsViewModel);
    }

    private void setUpTerms() {

    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            fromSplash = getIntent().getBooleanExtra("from_splash", false);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        // The binding must exist before setUpRecyclerView reads binding.recyclerView, and the
        // presenter must exist before observe registers on it.
        initBinding();
        setUpRecyclerView(binding.recyclerView);
        // Registering here, before onResume starts loading, means the first term_list notification
        // has an observer to reach.
        observe(termsViewModel);
        setUpTerms();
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
        // Called on every resume, including the first one right after onCreate.
        termsViewModel.loadTermsIfEmpty();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof TermsPresenter) {
            TermsPresenter presenter = (TermsPresenter) o;

            if (arg instanceof TaggedValue) {

                TaggedValue value = (TaggedValue) arg;

                int action;

                // Tags are first mapped to action numbers. Unknown tags map to -1, which no case
                // below handles, so they are ignored.
                switch (value.tag) {
                    case "terms_accepted":
                        action = 0;
                        break;
                    case "terms_not_accepted":
                        action = 1;
                        break;
                    case "navigation_main":
                        action = 2;
                        break;
                    case "navigation_tutorial":
                        action = 3;
                        break;
                    case "term_list":
                        action = 4;
                        break;
                    default:
                        action = -1;
                }

                switch (action) {
                    case 0:
                        // When opened without from_splash, acceptance only returns RESULT_OK to
                        // the caller, and the terms_accepted preference below is not written on
                        // this path.
                        if (!fromSplash) {
                            setResult(RESULT_OK);
                            finish();
                            break;
                        }

                        // In the splash flow, acceptance is persisted first. The next screen is
                        // then main if tutorial_first_open is already true, otherwise the
                        // tutorial.
                        PreferencesProvider.getPreferences(this).putBoolean("terms_accepted", true);

                        Intent intent;
                        if (PreferencesProvider.getPreferences(this).getBoolean("tutorial_first_open", false)) {
                            intent = new Intent(this, MainActivity.class);
                        } else {
                            intent = new Intent(this, TutorialActivity.class);
                        }

                        intent.putExtra("from_splash", fromSplash);
                        // Clearing the task makes the chosen screen the new root, so pressing back
                        // does not return to this screen.
                        intent.setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                        Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                        break;
                    case 1:
                        // Declining keeps the screen open and shows a dialog explaining that
                        // acceptance is required.
                        AppUtils.showDialog(getApplicationContext(), this, "Required", "You must accept tos to continue");
                        break;
                    case 2:
                        Intent mainIntent = new Intent(this, MainActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(mainIntent);
                        finish();
                        break;
                    case 3:
                        // The tutorial is stacked on top without clearing the task, and this
                        // screen stays open under it.
                        startActivity(new Intent(this, TutorialActivity.class));
                        break;
                    case 4:
                        // This is the adapter installed in setUpRecyclerView. The check listener
                        // is set again on each list event before the presenter's list is handed
                        // over, and TermAcceptListener uses the adapter's key to index into that
                        // presenter list.
                        TermAdapter adapter = (TermAdapter) binding.recyclerView.getAdapter();
                        adapter.setListener(new TermAcceptListener(this));
                        adapter.setItems(presenter.getTermList());
                }
            }
            // Checked independently of the TaggedValue branch, so an error payload always produces
            // a toast.
            if (arg instanceof ApiErrorHandler) {
                Toast.makeText(this, ((ApiErrorHandler) arg).getErrorMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void setUpRecyclerView(RecyclerView recyclerView) {
        TermAdapter adapter = new TermAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void observe(Observable observable) {
        observable.addObserver(this);
    }
}
