/*
 * Turns a plain view click into a callback that carries a position fixed at construction, so one
 * callback can serve several views.
 */
package com.almenix.callback.click;

import android.view.View;

public final class PositionClickListener implements android.view.View.OnClickListener{
    final PositionClickCallback listener;
    final int position;

    public PositionClickListener(PositionClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed through unchanged; listener must be non-null by the time a
        // click arrives.
        listener.onItemClick(position, view);
    }

    public interface PositionClickCallback{
        void onItemClick(int position, View view);
    }

}
