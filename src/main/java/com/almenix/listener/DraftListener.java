/*
 * Callbacks for taps on draft rows, one per draft status, each given the tapped content.
 */
package com.almenix.listener;

import com.almenix.model.Content;

public interface DraftListener {
    void onPublishingTap(Content item);
    void onWaitingTap(Content item);
    void onPublishTap(Content item);
    void onPublishedTap(Content item);
    void onAddTap(Content item);
    void onEditTap(Content item);
}
