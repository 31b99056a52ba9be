/*
 * Keeps a cached list of terms and tracks whether all of them are marked read. loadTermsIfEmpty
 * starts the authenticated request only while the cache is empty. TermListCallback passes the
 * reply to storeTerms, which refills the list and sends "term_list" to observers. checkAllAccepted
 * derives the bound accepted flag from each term's read mark, while notifyTermsAccepted sends its
 * own event to observers.
 */
package com.almenix.viewmodel;

import android.app.Activity;
import android.content.Context;

import com.almenix.data.repository.TermsEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.model.TaggedValue;
import com.almenix.model.TextMessage;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.account.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class TermsPresenter extends BaseViewModel {

    private String logTag = TermsPresenter.class.getSimpleName();

    private Context context;
    private Activity activity;
    private PreferencesHelper preferences;

    private List<TextMessage> termList;
    private Boolean accepted;

    public TermsPresenter(Context context, Activity activity){
        this.accepted = false;
        this.context = context;
        this.activity = activity;
        this.preferences = PreferencesProvider.getPreferences(this.context);
        this.termList = new ArrayList<>();
    }

    private void fetchTerms(){
        setLoading(true);
        RetrofitProvider.createService(TermsEndpoint.class).list(RequestHeaders.authHeaders(preferences.getString("token",""))).enqueue(new TermListCallback(this));
    }

    public List<TextMessage> getTermList() {
        return termList;
    }

    public void notifyTermsAccepted() {
        setChanged();
        notifyObservers(new TaggedValue("terms_accepted"));
    }

    public void loadTermsIfEmpty(){
        // After storeTerms fills the list, later calls skip the fetch. An empty reply leaves the
        // list empty, so the next call fetches again.
        if(termList.size()<=0) fetchTerms();
    }

    public void checkAllAccepted() {
        // Example: three terms with read flags true, false, true stop at the second and set
        // accepted false. An empty list sets accepted true.
        for (TextMessage tm : getTermList()){
            if(!tm.read) {
                setAccepted(false);
                return;
            }
        }
        setAccepted(true);
    }

    public Boolean getAccepted() {
        return accepted;
    }

    public void setAccepted(Boolean accepted) {
        this.accepted = accepted;
        setChanged();
        propertyRegistry.notifyChange(this, 46);
    }

    void storeTerms(List<TextMessage> list){
        termList.clear();
        termList.addAll(list);
        setChanged();
        notifyObservers(new TaggedValue("term_list"));
    }

}
