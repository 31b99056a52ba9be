/*
 * Shows a list of UserAccount pages passed in through the launching intent, lets the user pick
 * one, and returns it to the caller. onCreate reads the extras, inflates the layout and attaches a
 * PageAdapter to the RecyclerView. A row click travels from PageViewHolder.onClick through the
 * PageSelectListener lambda, which clears the adapter's previous selection, toggles the new
 * position and stores the chosen account. SelectableAdapter keeps selected positions in a
 * SparseBooleanArray and asks the list to rebind changed rows, and onBindViewHolder turns that
 * state into each row's overlay visibility. The add and close handlers both finish with the chosen
 * page in the "pageSelected" extra, under RESULT_OK or RESULT_CANCELED respectively.
 */
package com.almenix.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.almenix.R;
import com.almenix.model.UserAccount;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ChoosePageActivity extends CustomAppCompatActivity {
    public String tag = ChoosePageActivity.class.getSimpleName();
    private PageAdapter adapter = null;
    /**
     * The chosen account; it stays null until the first row click and is what both result handlers
     * put into the returned intent.
     */
    private UserAccount selectedPage = null;

    /**
     * Replaced in readExtras by the intent's "pages" list; the adapter is given this same list
     * reference, so positions reported by clicks index straight into it.
     */
    private List<UserAccount> pages = Collections.emptyList();
    /**
     * -1 means nothing is chosen yet, so the first click at any row position passes the inequality
     * test in onPageSelected.
     */
    private int selectedPosition = -1;
    private int contactId = -1;

    /**
     * Keeps at most one row selected: clicking row 2 and then row 5 clears key 2 (rebinding row 2
     * without its overlay), toggles key 5 on and stores pages.get(5). Clicking row 5 again skips
     * the block, because toggling it a second time would remove key 5 and leave selectedPage
     * pointing at an unmarked row.
     */
    private PageAdapter.PageSelectListener onPageSelected = position -> {
        if (selectedPosition != position) {

            clearSelection();
            togglePage(position);
            selectedPage = pages.get(position);
            selectedPosition = position;
        }
        // Enables the add button once a page is held; this runs on every click, including repeat
        // clicks on the current row.
        if (selectedPage != null) {
            findViewById(R.id.add_page).setAlpha(1f);
            findViewById(R.id.add_page).setEnabled(true);
        }
    }
            ;

    /**
     * Delegates to the adapter, which flips the position's flag and schedules a rebind of that
     * row.
     */
    private void togglePage(int position) {
        adapter.toggle(position);
        int selectedItemCount = adapter.getSelectedCount();

    }

    private void clearSelection() {
        adapter.clearSelections();
    }


    /**
     * The caller must supply the "pages" parcelable list extra, since the adapter reads its size;
     * a missing contact id falls back to -1.
     */
    private void readExtras() {
        contactId = getIntent().getIntExtra("com.almenix.CONTACT_ID", -1);
        pages = getIntent().getParcelableArrayListExtra("pages");
    }

    /**
     * At creation selectedPage is still null, so the add button starts dimmed to 0.52 alpha and
     * disabled until onPageSelected enables it.
     */
    private void initViews() {
        setContentView(R.layout.activity_choose_page);
        if (selectedPage != null) {
            findViewById(R.id.add_page).setAlpha(1f);
            findViewById(R.id.add_page).setEnabled(true);
        } else {
            findViewById(R.id.add_page).setAlpha((float) 0.52);
            findViewById(R.id.add_page).setEnabled(false);
        }
    }

    /**
     * Returns RESULT_OK with the chosen page; the add button stays disabled until a page is
     * selected, so selectedPage is set by the time this can be clicked from that button.
     */
    public void OnClickAddPage(View view) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("pageSelected", selectedPage);
        setResult(RESULT_OK, returnIntent);
        finish();

    }

    /**
     * Cancels but still attaches whatever page was chosen, which is null when no row was clicked.
     */
    public void OnClose(View view) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("pageSelected", selectedPage);
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readExtras must run before the adapter is built, because the adapter keeps the pages
        // reference it receives at construction.
        readExtras();
        initViews();

        adapter = new ChoosePageActivity.PageAdapter(pages, onPageSelected);

        // Set up the RecyclerView
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list_pages);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    /**
     * Binds each UserAccount to an item_page row and mirrors the inherited selection state through
     * the row's overlay; clicks are passed upward to the listener as positions rather than handled
     * here.
     */
    public static class PageAdapter extends ChoosePageActivity.SelectableAdapter<ChoosePageActivity.PageAdapter.PageViewHolder> {
        List<UserAccount> pages;
        private PageSelectListener listener;

        /**
         * Interface for listening page selection events.
         */
        public interface PageSelectListener {
            /**
             * Fires event on item selection
             *
             * @param position The position to select.
             */
            void onPageSelected(int position);
        }

        public PageAdapter(List<UserAccount> pages, PageSelectListener listener) {
            this.pages = pages;
            this.listener = listener;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public ChoosePageActivity.PageAdapter.PageViewHolder onCreateViewHolder(ViewGroup parent,
                                                                                int viewType) {
            // create a new view
            View cardView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_page, parent, false);
            ChoosePageActivity.PageAdapter.PageViewHolder vh = new PageViewHolder(cardView, listener);
            return vh;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ChoosePageActivity.PageAdapter.PageViewHolder holder, final int position) {
            UserAccount item = pages.get(position);
            holder.bind(item);
            // Rows are recycled, so the overlay is reset on every bind from the adapter's
            // selection set instead of being remembered by the holder.
            holder.setOverlayVisible(isSelected(position));
        }


        @Override
        public int getItemCount() {
            return pages.size();
        }

        /**
         * Caches the row's child views once at creation and reports each click with the holder's
         * current adapter position.
         */
        class PageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private PageSelectListener listener;
            private TextView titleView;
            private UserAccount page;
            private CircleImageView imageView;
            private FrameLayout selectionOverlay;

            public PageViewHolder(View itemView, PageSelectListener listener) {
                super(itemView);
                this.listener = listener;
                titleView = (TextView) itemView.findViewById(R.id.text);
                imageView = (CircleImageView) itemView.findViewById(R.id.image);
                selectionOverlay = (FrameLayout) itemView.findViewById(R.id.selection_overlay);
                itemView.setOnClickListener(this);
            }

            public void bind(UserAccount account) {
                page = account;
                titleView.setText(account.name);
                // Glide loads the account's picture URI asynchronously into the circular image
                // view.
                Glide.with(imageView).load(Uri.parse(account.picture)).into(imageView);
            }

            @Override
            public void onClick(View v) {
                Log.d("ViewHolder", "Item clicked at position " + getAdapterPosition());
                if (listener != null) {
                    listener.onPageSelected(getAdapterPosition());
                }
            }

            public void setOverlayVisible(boolean isVisible) {
                selectionOverlay.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }


    /**
     * Base adapter that keeps track of the selected item positions.
     *
     * @param <VH> view holder
     */
    public abstract static class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        private final String tag = SelectableAdapter.class.getSimpleName();

        /**
         * Holds only selected positions as keys: toggle deletes a key rather than storing false,
         * so size() equals the selected count and keyAt walks just the selected positions in
         * ascending order.
         */
        private SparseBooleanArray selectedKeys;

        /**
         * Constructor for this class
         */
        public SelectableAdapter() {
            selectedKeys = new SparseBooleanArray();
        }

        /**
         * Indicates if the item at position position is selected
         *
         * @param position Position of the item to check
         * @return true if the item is selected, false otherwise
         */
        public boolean isSelected(final int position) {
            // Builds a fresh list of selected keys on each call and searches it, so the cost grows
            // with the number of selections rather than the item count.
            return getSelectedPositions().contains(position);
        }

        /**
         * Toggle the selection status of the item at a given position
         *
         * @param position Position of the item to toggle the selection status for
         */
        public void toggle(final int position) {
            if (selectedKeys.get(position, false)) {
                selectedKeys.delete(position);
            } else {
                selectedKeys.put(position, true);
            }
            // Triggers a rebind of that one row so onBindViewHolder refreshes its overlay.
            notifyItemChanged(position);
        }

        /**
         * Get the selected positions
         *
         * @return Selected items positions
         */
        public List<Integer> getSelectedPositions() {
            List<Integer> items =
                    new ArrayList<Integer>(selectedKeys.size());
            for (int i = 0; i < selectedKeys.size(); ++i) {
                items.add(selectedKeys.keyAt(i));
            }
            return items;
        }

        /**
         * Clear the selection status for all items
         */
        public void clearSelections() {
            // The positions are copied before clearing because afterwards the array is empty and
            // nothing would be left to notify; each formerly selected row is then rebound without
            // its overlay.
            List<Integer> selectedItemPositions = getSelectedPositions();
            selectedKeys.clear();
            for (int position : selectedItemPositions) {
                notifyItemChanged(position);
            }
        }

        /**
         * Count the selected items
         *
         * @return Selected items count
         */
        public int getSelectedCount() {
            return selectedKeys.size();
        }
    }
}
