package com.almenix.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.almenix.data.repository.DraftsEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.model.Campaign;
import com.almenix.model.TaggedValue;
import com.almenix.utils.AppUtils;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;

/**
 * View model for the scheduled scan screen. Latitude and longitude are sent exactly as set, so
 * call setLatitude and setLongitude before confirmChoice.
 */
public class CronScanModel extends BaseViewModel {
    private Context context;
    private Activity activity;
    private PreferencesHelper prefs;
    private Campaign draft;
    private String TAG = CronScanModel.class.getSimpleName();
    private String latitude;
    private String longitude;
    private boolean enabled = false;

    public CronScanModel(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        prefs = PreferencesProvider.getPreferences(context);
    }

    /**
     * Package-private so the scan callback in this package can report a posted scan to observers.
     */
    final void onCronScanSucceeded() {
        setChanged();
        notifyObservers(new TaggedValue("analytics_log_action_scan_post"));
    }

    public void onShow() {

    }

    public void onHide() {

    }

    public void confirmChoice() {
        startCronScan(this.latitude, this.longitude);
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public Boolean getContentEmpty(){
        return this.enabled;
    }

    /**
     * True when the draft has no links, whether the list is absent or empty. The draft must be set
     * first.
     */
    public Boolean getChoiceEmpty(){
        if (!AppUtils.isNonEmpty(draft.links)) {
            return true;
        }
        return draft.links.isEmpty();
    }

    /**
     * enabled follows the draft's canScanChannel flag. Bound views are notified only after both
     * fields are updated.
     */
    public void setDraft(Campaign draft) {
        this.draft = draft;
        this.enabled = draft.canScanChannel;
        propertyRegistry.notifyChange(this, 0);
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * This click only tells observers to close. The scan request itself is sent by confirmChoice.
     */
    public void closePopup(View v) {
        setChanged();
        notifyObservers(new TaggedValue("close"));
    }

    /**
     * Loading is switched on here and left for CronScanSuccessCallback to clear. With no stored
     * token, an empty string goes into the auth headers.
     */
    private void startCronScan(String latitude, String longitude) {
        setLoading(true);
        RetrofitProvider.createService(DraftsEndpoint.class).activeCronScan(
                RequestHeaders.authHeaders(prefs.getString("token", "")),
                latitude, longitude
        ).enqueue(new CronScanSuccessCallback(this));
    }
}
