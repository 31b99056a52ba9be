/*
 * Keeps the text draft's post area and submit button in step with its text field. After each edit
 * it clears the background when text is present or restores the placeholder when the field is
 * empty, then updates the submit button.
 */
package com.almenix.view.activity.draft;

import android.text.Editable;
import android.text.TextWatcher;

import com.almenix.R;

class CreateDraftTextActivityWatcher implements TextWatcher {
    final CreateDraftTextActivity activity;

    CreateDraftTextActivityWatcher(CreateDraftTextActivity createDraftTextActivity) {
        this.activity = createDraftTextActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Resource 0 removes the background. An empty field, length 0, gets the placeholder
        // drawable again.
        if (editable.toString().length() > 0) {
            this.activity.findViewById(R.id.post_area).setBackgroundResource(0);
        } else {
            this.activity.findViewById(R.id.post_area).setBackgroundResource(R.drawable.placeholder_write_draft);
        }
        // Runs after both branches on every edit, so the submit button matches the current text.
        this.activity.updateSubmitButton();
    }
}
