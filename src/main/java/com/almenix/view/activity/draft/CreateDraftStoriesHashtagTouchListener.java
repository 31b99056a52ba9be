package com.almenix.view.activity.draft;

import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.almenix.R;

/**
 * Appends the touched hashtag to the post text and marks it selected.
 */
class CreateDraftStoriesHashtagTouchListener implements View.OnTouchListener {
    final CreateDraftStoriesActivity.HashtagViewHolder holder;

    CreateDraftStoriesHashtagTouchListener(CreateDraftStoriesActivity.HashtagViewHolder hashtagViewHolder) {
        this.holder = hashtagViewHolder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Claims the gesture on down so its up arrives here; only the up of a tap appends.
        int action = motionEvent.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (action != MotionEvent.ACTION_UP) {
            return false;
        }
        // Adds the strike-through paint flag and keeps the existing flags.
        TextView textView = view.findViewById(R.id.tv_hashtag);
        ((TextView) view.findViewById(R.id.tv_hashtag)).setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The short URL wins when non-null; otherwise the tag text is used. Only the up
        // event of a tap reaches this point, so each tap appends once.
        this.holder.activity.postEditText.getText().append(this.holder.hashtag.shortUrl != null ? this.holder.hashtag.shortUrl : this.holder.hashtag.text);
        this.holder.selected = true;
        this.holder.activity.updateSubmitButton();
        // Returning false leaves the event unconsumed.
        return false;
    }
}
