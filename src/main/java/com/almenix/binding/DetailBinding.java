/*
 * Binds a ChannelDetailViewModel to a detail screen. It looks up the views once, watches the view
 * model for property changes, and pushes the selected campaign's texts, visibility flags, click
 * listeners and a list adapter into the views. setViewModel and property notifications only OR
 * bits into mDirtyFlags. executeBindings later takes and clears those bits and refreshes only the
 * views whose masks they hit. Clicks reach the view model in two ways: through
 * PositionClickListener, which routes by position into onItemClick, or through three listener
 * holders that keep the current view model.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.almenix.R;
import com.almenix.callback.click.PositionClickListener;
import com.almenix.model.Campaign;
import com.almenix.model.Link;
import com.almenix.view.customs.ViewFlipperIndicator;
import com.almenix.viewmodel.ChannelDetailViewModel;
import com.almenix.account.base.BaseViewModel;

public class DetailBinding extends FlipperBaseBinding implements PositionClickListener.PositionClickCallback {

    /**
     * includes is null, so this layout binds no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includes = null;
        // Five views that carry no binding expression are mapped by resource id to slots 15 to 19
        // of the bindings array, so mapBindings can place them by id instead of by tag.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.scrollView2, 15);
        viewIds.put(R.id.testScroll, 16);
        viewIds.put(R.id.adapterViewFlipper, 17);
        viewIds.put(R.id.icon_status, 18);
        viewIds.put(R.id.text_status, 19);
    }
    // views
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final TextView titleText2;
    @NonNull
    private final TextView likeButton;
    @NonNull
    private final TextView briefButton;
    @NonNull
    private final RelativeLayout menuLayout;
    @NonNull
    private final TextView subtitleText2;
    @NonNull
    private final TextView descriptionText;
    @NonNull
    private final LinearLayout bottomLayout;
    @NonNull
    private final TextView footerText2;
    // listeners
    private BriefClickListenerImpl viewModelOnInfoClickedAndroidViewViewOnClickListener;
    /**
     * The three listener holders are created on the first bind that needs them and then reused;
     * later rebinds only change the view model they point to.
     */
    private PlayClickListenerImpl viewModelOnRefreshClickedAndroidViewViewOnClickListener;
    private MenuClickListenerImpl viewModelOnNewActivityClickedAndroidViewViewOnClickListener;
    /**
     * mCallback2 and mCallback1 send clicks to onItemClick with positions 2 and 1, with this
     * binding as the callback.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    /**
     * mapBindings walks the inflated tree and fills a 20-slot array: views with binding tags go in
     * by tag and the others through viewIds. The private constructor then takes views from that
     * array.
     */
    public DetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, viewIds));
    }
    private DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots; slot 0 holds the view model. The array indexes
        // decide which view lands in each base field, for example bindings[17] becomes the
        // indicator and bindings[0] the container.
        super(bindingComponent, root, 1
            , (ViewFlipperIndicator) bindings[17]
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[18]
            , (FrameLayout) bindings[14]
            , (RecyclerView) bindings[1]
            , (ScrollView) bindings[15]
            , (FrameLayout) bindings[16]
            , (TextView) bindings[19]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // Once each bound view is stored, its tag is cleared so it no longer holds the marker
        // mapBindings used to find it.
        this.container.setTag(null);
        this.rightFrame.setTag(null);
        this.containerLayout = (LinearLayout) bindings[10];
        this.containerLayout.setTag(null);
        this.titleText2 = (TextView) bindings[11];
        this.titleText2.setTag(null);
        this.likeButton = (TextView) bindings[12];
        this.likeButton.setTag(null);
        this.briefButton = (TextView) bindings[13];
        this.briefButton.setTag(null);
        this.menuLayout = (RelativeLayout) bindings[2];
        this.menuLayout.setTag(null);
        this.subtitleText2 = (TextView) bindings[6];
        this.subtitleText2.setTag(null);
        this.descriptionText = (TextView) bindings[7];
        this.descriptionText.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[8];
        this.bottomLayout.setTag(null);
        this.footerText2 = (TextView) bindings[9];
        this.footerText2.setTag(null);
        this.recyclerView.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        this.actionText.setTag(null);
        // setRootTag links the root view to this binding, so the binding can be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        mCallback1 = new PositionClickListener(this, 1);
        // Sets the full-refresh bit and schedules the first bind, so every view and listener gets
        // its initial value.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 67 belongs to this layout. Any other id returns false, so the caller
        // can tell the variable was not taken.
        if (67 == variableId) {
            setViewModel((ChannelDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still due. The check takes the same lock the setters
            // use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x100 is in every mask tested in executeBindings, so
            // it alone refreshes every view. It is also the only bit that attaches the two
            // position callbacks.
            mDirtyFlags = 0x100;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ChannelDetailViewModel ViewModel) {
        // updateRegistration(0, ...) moves the slot 0 observer to the new view model, so its later
        // notifications come back through onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in every mask except the one for the position callbacks, so swapping the
            // view model refreshes all other views.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that variable 67 changed, then requestRebind
        // schedules executeBindings.
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, so any other slot id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ChannelDetailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each view model property id to its own dirty bit. fieldId 0 stands for all properties
     * and shares bit 0x1 with a view model swap. Returning true marks a rebind as needed; unknown
     * ids return false.
     */
    private boolean onChangeViewModel(ChannelDetailViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The lock is held only to snapshot and clear the bits. A change notified while binding
        // runs sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChannelDetailViewModel viewModel = mViewModel;
        boolean showBlog = false;
        PlayClickListenerImpl refreshClickListener;
        MenuClickListenerImpl newActivityClickListener;
        String brief;
        String briefAlt;
        String info;
        boolean hasBrief;
        String briefTitle;
        boolean briefAltMissing;
        boolean hasBriefAlt;
        boolean hasInfo;
        boolean infoMissing;
        String actionName;
        String positionText;
        BriefClickListenerImpl infoClickListener;
        boolean showProfile;
        boolean waitingDraft;
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

        // 0x1ff is the union of the nine bits 0x1 to 0x100. With none set, nothing is read from
        // the view model and every value falls back to null or false.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Example: a notification for id 87 leaves dirtyFlags at 0x2. 0x2 & 0x103 is nonzero,
            // so a new adapter is created. Every other mask gives zero, so those views keep their
            // values.
            if ((dirtyFlags & 0x103L) != 0 && viewModel != null) {
                adapter = viewModel.createAdapter();
            } else {
                adapter = null;
            }
            // Listeners are rebuilt only on a view model swap or a full refresh. With no view
            // model, all three stay null and the click targets lose their listeners.
            if ((dirtyFlags & 0x101L) != 0 && viewModel != null) {
                PlayClickListenerImpl playListener = viewModelOnRefreshClickedAndroidViewViewOnClickListener;
                if (playListener == null) {
                    playListener = new PlayClickListenerImpl();
                    viewModelOnRefreshClickedAndroidViewViewOnClickListener = playListener;
                }
                refreshClickListener = playListener.setValue(viewModel);
                MenuClickListenerImpl menuListener = viewModelOnNewActivityClickedAndroidViewViewOnClickListener;
                if (menuListener == null) {
                    menuListener = new MenuClickListenerImpl();
                    viewModelOnNewActivityClickedAndroidViewViewOnClickListener = menuListener;
                }
                newActivityClickListener = menuListener.setValue(viewModel);
                BriefClickListenerImpl briefListener = viewModelOnInfoClickedAndroidViewViewOnClickListener;
                if (briefListener == null) {
                    briefListener = new BriefClickListenerImpl();
                    viewModelOnInfoClickedAndroidViewViewOnClickListener = briefListener;
                }
                infoClickListener = briefListener.setValue(viewModel);
            } else {
                refreshClickListener = null;
                newActivityClickListener = null;
                infoClickListener = null;
            }
            if ((dirtyFlags & 0x141L) != 0 && viewModel != null) {
                showBlog = viewModel.isBlog();
            } else {
                showBlog = false;
            }
            if ((dirtyFlags & 0x121L) != 0 && viewModel != null) {
                waitingDraft = viewModel.hasWaitingDraft();
            } else {
                waitingDraft = false;
            }
            long selectedActivityFlags = dirtyFlags & 0x111L;
            // selectedActivityFlags is nonzero for a view model swap, a full refresh or property
            // id 13.
            if (selectedActivityFlags != 0) {
                Campaign selectedActivity;
                if (viewModel != null) {
                    selectedActivity = viewModel.getSelectedActivity();
                } else {
                    selectedActivity = null;
                }
                String title;
                Link action;
                // Copies the selected campaign fields. With no campaign, or no view model, all
                // five stay null and the placeholder branches below apply.
                if (selectedActivity != null) {
                    brief = selectedActivity.brief;
                    title = selectedActivity.name;
                    briefAlt = selectedActivity.doText;
                    action = selectedActivity.callToAction;
                    info = selectedActivity.dontText;
                } else {
                    title = null;
                    briefAlt = null;
                    info = null;
                    brief = null;
                    action = null;
                }
                hasBrief = brief != null;
                // With a null name, Java string concatenation writes "null", giving "null Brief".
                briefTitle = title + " Brief";
                briefAltMissing = briefAlt == null;
                hasBriefAlt = briefAlt != null;
                hasInfo = info != null;
                infoMissing = info == null;
                // these flags select which html texts are built below
                if (selectedActivityFlags != 0) {
                    // Bits from 0x200 up exist only in this local copy and never reach
                    // mDirtyFlags. 0x400 is set exactly when brief is non-null.
                    dirtyFlags |= hasBrief ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x111L) != 0) {
                    dirtyFlags |= briefAltMissing ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x111L) != 0) {
                    if (hasBriefAlt) {
                        // 0x4000 marks a non-null briefAlt, and 0x40000 below marks a non-null
                        // info.
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x111L) != 0) {
                    if (hasInfo) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x111L) != 0) {
                    dirtyFlags |= infoMissing ? 0x10000L : 0x8000L;
                }
                // The button label comes from the call-to-action link's label; no link gives a
                // null label.
                actionName = action != null ? action.label : null;
            } else {
                briefTitle = null;
                briefAlt = null;
                info = null;
                brief = null;
                actionName = null;
                briefAltMissing = false;
                hasBrief = false;
                infoMissing = false;
                hasBriefAlt = false;
                hasInfo = false;
            }
            // Example: a selected title "A" and activity id "7" give "A/7". A null view model
            // gives "null/null", because both parts are concatenated even when null.
            if ((dirtyFlags & 0x10dL) != 0) {
                String selectedTitle;
                String selectedActivityId;
                if (viewModel != null) {
                    selectedTitle = viewModel.getSelectedTitle();
                    selectedActivityId = viewModel.getSelectedActivityId();
                } else {
                    selectedTitle = null;
                    selectedActivityId = null;
                }
                String titlePrefix = selectedTitle + "/";
                positionText = titlePrefix + selectedActivityId;
            } else {
                positionText = null;
            }
            // rightFrame visibility follows isLoading, under the name showProfile.
            if ((dirtyFlags & 0x181L) != 0 && viewModel != null) {
                showProfile = viewModel.isLoading();
            } else {
                showProfile = false;
            }
        } else {
            infoClickListener = null;
            refreshClickListener = null;
            briefTitle = null;
            briefAlt = null;
            newActivityClickListener = null;
            info = null;
            brief = null;
            actionName = null;
            adapter = null;
            positionText = null;
            waitingDraft = false;
            showProfile = false;
            briefAltMissing = false;
            hasBrief = false;
            infoMissing = false;
            hasBriefAlt = false;
            hasInfo = false;
        }
        // The bits added above all lie outside 0x111, so this equals selectedActivityFlags.
        long activityFlags = dirtyFlags & 0x111L;
        String briefAltText;
        String infoText;
        if (activityFlags != 0) {
            // A missing briefAlt or info shows the same fixed placeholder as plain text in
            // descriptionText and subtitleText2.
            briefAltText = briefAltMissing ? "Nessun Brief disponibile" : briefAlt;
            infoText = infoMissing ? "Nessun Brief disponibile" : info;
        } else {
            briefAltText = null;
            infoText = null;
        }
        // Each Html.fromHtml call runs only when its presence bit was set above, so it never
        // receives null. For example, a present info sets 0x40000 and is parsed here.
        Spanned infoHtml = (dirtyFlags & 0x40000L) != 0 ? Html.fromHtml(info) : null;
        Spanned briefAltHtml = (dirtyFlags & 0x4000L) != 0 ? Html.fromHtml(briefAlt) : null;
        Spanned briefHtml = (dirtyFlags & 0x400L) != 0 ? Html.fromHtml(brief) : null;
        Spanned briefText;
        // A missing brief shows the placeholder parsed as HTML in actionText. A missing briefAlt
        // or info sets titleText2 or footerText2 to a Spanned parsed from an empty string, rather
        // than null.
        if (activityFlags != 0) {
            briefText = !hasBrief ? Html.fromHtml("Nessun Brief disponibile") : briefHtml;
            if (!hasBriefAlt) {
                briefAltHtml = Html.fromHtml("");
            }
            if (!hasInfo) {
                infoHtml = Html.fromHtml("");
            }
        } else {
            briefAltHtml = null;
            infoHtml = null;
            briefText = null;
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // BaseViewModel.setVisible receives the isLoading result for rightFrame.
            BaseViewModel.setVisible(this.rightFrame, showProfile);
        }
        // The position callbacks read mViewModel at click time, so they are attached once on a
        // full refresh and need no rebinding when the view model changes.
        if ((dirtyFlags & 0x100L) != 0) {
            this.containerLayout.setOnClickListener(mCallback2);
            this.bottomLayout.setOnClickListener(mCallback1);
        }
        if (activityFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText2, briefAltHtml);
            // briefButton shows the action label, while its click listener, set below, calls
            // onInfoClicked.
            TextViewBindingAdapter.setText(this.briefButton, actionName);
            TextViewBindingAdapter.setText(this.subtitleText2, infoText);
            TextViewBindingAdapter.setText(this.descriptionText, briefAltText);
            TextViewBindingAdapter.setText(this.footerText2, infoHtml);
            TextViewBindingAdapter.setText(this.footerText, briefTitle);
            TextViewBindingAdapter.setText(this.actionText, briefText);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // likeButton calls onRefreshClicked, briefButton onInfoClicked and menuLayout
            // onNewActivityClicked. All three become null when there is no view model.
            this.likeButton.setOnClickListener(refreshClickListener);
            this.briefButton.setOnClickListener(infoClickListener);
            this.menuLayout.setOnClickListener(newActivityClickListener);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            BaseViewModel.setVisible(this.likeButton, waitingDraft);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            BaseViewModel.setVisible(this.briefButton, showBlog);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            // A null view model binds a null adapter to the recycler view.
            BaseViewModel.bindAdapter(this.recyclerView, adapter);
        }
        if ((dirtyFlags & 0x10dL) != 0) {
            // subtitleText shows the "title/id" text built above.
            TextViewBindingAdapter.setText(this.subtitleText, positionText);
        }
    }
    @Override
    public final void onItemClick(int position, View v) {
        // Position 1 comes from bottomLayout and position 2 from containerLayout. A click with no
        // view model does nothing, and other positions are ignored.
        switch(position) {
            case 1: {
                // localize variables for thread safety
                ChannelDetailViewModel viewModel = mViewModel;
                // mViewModel is read once into a local, so the null check and the call use the
                // same reference even if the view model is swapped meanwhile.
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBottomSectionClicked(v);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ChannelDetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onExpandArrowClicked(v);
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class BriefClickListenerImpl implements View.OnClickListener{
        /**
         * value is the view model that clicks are forwarded to. setValue returns the holder
         * itself, or null for a null view model, so one call both updates the holder and yields
         * what the view should get. onClick assumes value is set, which executeBindings ensures by
         * passing only a non-null view model.
         */
        private ChannelDetailViewModel value;
        public BriefClickListenerImpl setValue(ChannelDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onInfoClicked(arg0);
        }
    }
    /**
     * Same holder pattern as above; clicks go to onRefreshClicked.
     */
    public static class PlayClickListenerImpl implements View.OnClickListener{
        private ChannelDetailViewModel value;
        public PlayClickListenerImpl setValue(ChannelDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onRefreshClicked(arg0);
        }
    }
    /**
     * Same holder pattern; clicks go to onNewActivityClicked.
     */
    public static class MenuClickListenerImpl implements View.OnClickListener{
        private ChannelDetailViewModel value;
        public MenuClickListenerImpl setValue(ChannelDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onNewActivityClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
