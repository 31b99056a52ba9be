/*
 * Makes a hashtag row act as a tap target that appends the tag to the post text, strikes the tag
 * through and re-runs the submit button check.
 */
package com.almenix.view.activity.draft;

import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.almenix.R;

class HashtagTouchListener implements View.OnTouchListener {

	final CreateDraftActivity.HashtagViewHolder holder;

	HashtagTouchListener(CreateDraftActivity.HashtagViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Claims the gesture on down so its up arrives here; only the up of a tap appends.
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			return true;
		}
		if (action != MotionEvent.ACTION_UP) {
			return false;
		}
		((TextView) v.findViewById(R.id.tv_hashtag)).setPaintFlags(((TextView) v.findViewById(R.id.tv_hashtag)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// Prefers the tag's shortUrl over its text; the append goes through the Editable, so text
		// watchers are notified. A second tap appends again, because selected is not checked here.
		holder.activity.postText.getText().append(holder.item.shortUrl == null ? holder.item.text : holder.item.shortUrl);
		holder.selected = true;
		// Text may now be non-empty, so the enabled state of the button is re-evaluated.
		holder.activity.refreshSubmitButton();

		return false;
	}
}
