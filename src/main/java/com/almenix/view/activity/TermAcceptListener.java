/*
 * Checkbox listener for the terms list. It stores the new checked state as the read flag of the
 * term at that index in the presenter's list, then asks the presenter to check again whether all
 * terms are accepted.
 */
package com.almenix.view.activity;

import com.almenix.model.TextMessage;
import com.almenix.ui.adapter.TermAdapter;

class TermAcceptListener implements TermAdapter.OnCheckChangeListener {

    final TermListActivity activity;

    TermAcceptListener(TermListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckChanged(Integer key, Boolean isChecked) {
        ((TextMessage) activity.termsViewModel.getTermList().get(key)).read = isChecked;
        activity.termsViewModel.checkAllAccepted();
    }
}
