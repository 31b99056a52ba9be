/*
 * Decides where a user goes after startup, based on the stored login token and the terms state.
 * The constructor starts a LoginCheckThread as soon as the presenter is built. checkLogin sends
 * "navigation_login" to observers when no non-empty token is stored; otherwise it requests the
 * user's profile. TermsUserDetailCallback passes that profile to onUserDetailLoaded, which sends
 * "terms_accepted" or "terms_not_accepted".
 */
package com.almenix.viewmodel;

import android.app.Activity;
import android.content.Context;

import com.almenix.data.repository.UsersEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.model.PublicProfile;
import com.almenix.model.TaggedValue;
import com.almenix.utils.AppUtils;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;

public class UserTermsPresenter extends BaseViewModel {

    private String logTag = UserTermsPresenter.class.getSimpleName();

    private Context context;
    private Activity activity;
    private PreferencesHelper preferences;

    public UserTermsPresenter(Context context, Activity activity){
        this.context = context;
        this.activity = activity;
        this.preferences = PreferencesProvider.getPreferences(this.context);
        startBackgroundLoad();
    }

    private void startBackgroundLoad(){
        LoginCheckThread checkThread = new LoginCheckThread(this);
        checkThread.start();
    }

    final void checkLogin(){
        // Both checks are needed: a key that is present but holds an empty value counts as logged
        // out.
        if(preferences.contains("token") && !preferences.getString("token","").isEmpty()) fetchUserDetail();
        else {
            setChanged();
            notifyObservers(new TaggedValue("navigation_login"));
        }
    }

    private void fetchUserDetail(){
        setLoading(true);
        RetrofitProvider.createService(UsersEndpoint.class).detail(RequestHeaders.authHeaders(preferences.getString("token",""))).enqueue(new TermsUserDetailCallback(this));
    }

    public void onUserDetailLoaded(PublicProfile profile){
        // A profile that fails AppUtils.isNonEmpty sends no event, so observers get neither tag.
        if(AppUtils.isNonEmpty(profile)){
            if(profile.termsAccepted){
                setChanged();
                notifyObservers(new TaggedValue("terms_accepted"));
            }
            else{
                setChanged();
                notifyObservers(new TaggedValue("terms_not_accepted"));
            }
        }
    }

}
