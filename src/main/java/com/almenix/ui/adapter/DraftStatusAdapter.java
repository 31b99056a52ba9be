/*
 * RecyclerView adapter that shows drafts with a layout chosen by each item's status. The status
 * becomes a DraftStatus code used as the view type, and onCreateViewHolder maps that code back to
 * a status name to pick one of seven layouts and holders, with an unmapped layout for other names.
 * Holders wire their clickable views to the matching DraftListener callback with the item from
 * their latest bind.
 */
package com.almenix.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almenix.R;
import com.almenix.listener.DraftListener;
import com.almenix.model.Content;
import com.almenix.social.model.DraftStatus;

import java.util.Collections;
import java.util.List;

public class DraftStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The empty default is replaced by the constructor argument.
     */
    private List<Content> items = Collections.emptyList();

    private DraftListener listener = null;

    /**
     * Adapter constructor
     *
     * It requires a list of items and a {@link DraftListener}
     * to trigger callbacks from the adapter
     */
    public DraftStatusAdapter(List<Content> items, DraftListener listener) {
        // Stores the given list and listener as they are; every holder is built with this
        // listener.
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View types round-trip through DraftStatus: the item's status becomes a code here and is
        // rebuilt into a DraftStatus from that code in onCreateViewHolder.
        DraftStatus status = new DraftStatus(items.get(position).status);
        return status.getCode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder built below is a BaseStatusHolder, so this cast holds for all view types.
        BaseStatusHolder statusHolder = (BaseStatusHolder)holder;
        // Passes a one-based number: the row at position 0 is bound with 1.
        statusHolder.bind(items.get(position), position+1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseStatusHolder holder;
        // Switches on the status name; a name with no case falls to the unmapped layout and the
        // base holder, which sets no click handling.
        switch(new DraftStatus(viewType).toString()){
            case "draft_add":
                holder = new AddHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_draft_status_add, parent, false), listener);
                break;
            case "draft_pending_approval":
                holder = new WaitingApprovalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_draft_status_waiting_approval, parent, false), listener);
                break;
            case "draft_waiting_publication":
                holder = new WaitingPublishHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_draft_status_waiting_publish, parent, false), listener);
                break;
            case "draft_publishing":
                holder = new PublishingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_draft_status_publishing, parent, false), listener);
                break;
            case "draft_published":
                holder = new PublishedHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_draft_status_published, parent, false), listener);
                break;
            case "completed":
                holder = new CompletedHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_draft_status_completed, parent, false), listener);
                break;
            case "draft_edit":
                holder = new EditHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_draft_status_edit, parent, false), listener);
                break;
            default:
                holder = new BaseStatusHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_draft_status_unmapped, parent, false), listener);
                break;
        }

        return holder;
    }

    private interface StatusHolder {
    }

    /**
     * Non-static inner holder keeping the bound item, its one-based number and the listener shared
     * by all subclasses.
     */
    private class BaseStatusHolder extends RecyclerView.ViewHolder implements StatusHolder {

        protected Content item = null;
        protected int position;
        protected DraftListener listener;

        protected BaseStatusHolder(View view, DraftListener listener) {
            super(view);
            this.listener = listener;
        }

        /**
         * Subclasses call this first so item and position are set before they wire clicks.
         */
        public void bind(Content item, int position){
            this.item = item;
            this.position = position;
        }

    }

    /* EDIT */

    private class EditHolder extends BaseStatusHolder {

        TextView statusText;

        public EditHolder(View v, DraftListener listener) {
            super(v, listener);
            statusText = v.findViewById(R.id.text_status);
        }

        @Override
        public void bind(Content item, int position) {
            super.bind(item, position);

            // The whole row is the tap target; the lambda captures this bind's item, and rebinding
            // replaces it.
            itemView.setOnClickListener((View v) -> {
                listener.onEditTap(item);
            });

            // Shows a fixed string regardless of item or number.
            statusText.setText(itemView.getContext().getString(R.string.activity_draft_edit_text));
        }
    }

    /* ADD */

    private class AddHolder extends BaseStatusHolder {

        private TextView statusText;

        public AddHolder(View v, DraftListener listener) {
            super(v, listener);
            statusText = v.findViewById(R.id.text_status);
        }

        @Override
        public void bind(Content item, int position) {
            super.bind(item, position);
            itemView.setOnClickListener((View v) -> {
                listener.onAddTap(item);
            });
            // Formats the one-based number into the add text, so the third row passes 3; the null
            // check lets layouts without text_status skip it.
            if(statusText!=null)
                statusText.setText(String.format(itemView.getContext().getString(R.string.activity_draft_add), this.position));
        }
    }

    /* WAITING APPROVAL */

    private class WaitingApprovalHolder extends BaseStatusHolder {

        public WaitingApprovalHolder(View v, DraftListener listener) {
            super(v, listener);
        }

        /**
         * Adds no click handling; only the base bind fields are set.
         */
        @Override
        public void bind(Content item, int position) {
            super.bind(item, position);
        }
    }

    /* WAITING PUBLISH */

    private class WaitingPublishHolder extends BaseStatusHolder {

        private View iconView;
        private View publishView;

        public WaitingPublishHolder(View v, DraftListener listener) {
            super(v, listener);
            iconView = v.findViewById(R.id.icon_status);
            publishView = v.findViewById(R.id.publish_draft);
        }

        @Override
        public void bind(Content item, int position) {
            super.bind(item, position);
            // Both views are optional in the layout; the status icon reports a waiting tap and the
            // publish view a publish request.
            if(iconView!=null){
                iconView.setOnClickListener(view -> listener.onWaitingTap(item));
            }
            if(publishView!=null){
                publishView.setOnClickListener(view -> listener.onPublishTap(item));
            }
        }
    }

    /* PUBLISHING */

    private class PublishingHolder extends BaseStatusHolder {

        private View iconView;

        public PublishingHolder(View v, DraftListener listener) {
            super(v, listener);
            iconView = v.findViewById(R.id.icon_status);
        }

        @Override
        public void bind(Content item, int position) {
            super.bind(item, position);
            // Only the status icon is clickable, reporting a publishing tap; without it the row
            // ignores taps.
            if(iconView!=null){
                iconView.setOnClickListener(view -> listener.onPublishingTap(item));
            }
        }
    }

    /* PUBLISHED */

    private class PublishedHolder extends BaseStatusHolder {

        private View iconView;

        public PublishedHolder(View v, DraftListener listener) {
            super(v, listener);
            iconView = v.findViewById(R.id.icon_status);
        }

        @Override
        public void bind(Content item, int position) {
            super.bind(item, position);
            // Only the status icon is clickable, reporting a published tap.
            if(iconView!=null){
                iconView.setOnClickListener(view -> listener.onPublishedTap(item));
            }
        }
    }

    /* COMPLETED */

    private class CompletedHolder extends BaseStatusHolder {

        public CompletedHolder(View v, DraftListener listener) {
            super(v, listener);
        }

        /**
         * Completed rows bind without any click handling.
         */
        @Override
        public void bind(Content item, int position) {
            super.bind(item, position);
        }
    }
}
