package com.ncapdevi.fragnav;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for FragNav's FragNavController (the FragNav library is not served here): one stack of
 * fragments per bottom tab, kept in one container of a FragmentManager. The top fragment of the
 * selected tab is attached; the tops of the other tabs are detached, so their state survives a tab
 * switch. Each fragment is added under its own tag, and the stacks of tags are saved and restored
 * with the activity's state (the FragmentManager restores the fragments themselves).
 */
public class FragNavController {

    private static final String EXTRA_SELECTED_TAB_INDEX = "com.ncapdevi.fragnav.SELECTED_TAB_INDEX";
    private static final String EXTRA_TAG_COUNT = "com.ncapdevi.fragnav.TAG_COUNT";
    private static final String EXTRA_FRAGMENT_STACK = "com.ncapdevi.fragnav.FRAGMENT_STACK_";

    public enum TransactionType {
        PUSH,
        POP,
        REPLACE
    }

    public interface RootFragmentListener {
        Fragment getRootFragment(int index);
    }

    public interface TransactionListener {
        void onTabTransaction(Fragment fragment, int index);

        void onFragmentTransaction(Fragment fragment, TransactionType transactionType);
    }

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final RootFragmentListener rootFragmentListener;
    private final TransactionListener transactionListener;
    // Kept as the builder got it: this controller only changes tab when asked to, so it has no
    // tab change of its own to report.
    private final FragNavSwitchController switchController;
    private final List<ArrayList<String>> stacks = new ArrayList<>();
    private int selectedTabIndex;
    private int tagCount;

    private FragNavController(Builder builder) {
        fragmentManager = builder.fragmentManager;
        containerId = builder.containerId;
        rootFragmentListener = builder.rootFragmentListener;
        transactionListener = builder.transactionListener;
        switchController = builder.switchController;
        for (int i = 0; i < builder.numberOfTabs; i++) {
            stacks.add(new ArrayList<String>());
        }

        Bundle saved = builder.savedInstanceState;
        if (saved != null && saved.containsKey(EXTRA_SELECTED_TAB_INDEX)) {
            selectedTabIndex = saved.getInt(EXTRA_SELECTED_TAB_INDEX);
            tagCount = saved.getInt(EXTRA_TAG_COUNT);
            for (int i = 0; i < stacks.size(); i++) {
                ArrayList<String> tags = saved.getStringArrayList(EXTRA_FRAGMENT_STACK + i);
                if (tags != null) {
                    stacks.get(i).addAll(tags);
                }
            }
        } else {
            selectedTabIndex = -1;
            switchTab(0, null);
        }
    }

    public static Builder newBuilder(Bundle savedInstanceState, FragmentManager fragmentManager, int containerId) {
        return new Builder(savedInstanceState, fragmentManager, containerId);
    }

    /**
     * Shows the top of the tab's stack, creating its root fragment the first time the tab is
     * shown. Switching to the tab already shown changes nothing but still reports the tab.
     */
    public void switchTab(int index, FragNavTransactionOptions transactionOptions) {
        if (index < 0 || index >= stacks.size()) {
            throw new IndexOutOfBoundsException("Can't switch to a tab that hasn't been initialized, Index : " + index);
        }
        if (index != selectedTabIndex) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment current = getCurrentFrag();
            if (current != null) {
                transaction.detach(current);
            }
            selectedTabIndex = index;
            ArrayList<String> stack = stacks.get(index);
            Fragment top = getCurrentFrag();
            if (top != null) {
                transaction.attach(top);
            } else {
                stack.clear();
                top = rootFragmentListener.getRootFragment(index);
                String tag = nextTag(top);
                transaction.add(containerId, top, tag);
                stack.add(tag);
            }
            transaction.commit();
            // As FragNav reports a tab once its transaction is committed, before the fragment
            // manager runs it, the shown fragment gets onTabTransaction before it builds its views.
            if (transactionListener != null) {
                transactionListener.onTabTransaction(top, selectedTabIndex);
            }
            fragmentManager.executePendingTransactions();
            return;
        }
        if (transactionListener != null) {
            transactionListener.onTabTransaction(getCurrentFrag(), selectedTabIndex);
        }
    }

    public void switchTab(int index) {
        switchTab(index, null);
    }

    /** Puts the fragment on top of the selected tab's stack and shows it. */
    public void pushFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment current = getCurrentFrag();
        if (current != null) {
            transaction.detach(current);
        }
        String tag = nextTag(fragment);
        transaction.add(containerId, fragment, tag);
        transaction.commit();
        fragmentManager.executePendingTransactions();
        stacks.get(selectedTabIndex).add(tag);
        if (transactionListener != null) {
            transactionListener.onFragmentTransaction(fragment, TransactionType.PUSH);
        }
    }

    /**
     * Removes the top fragment of the selected tab and shows the one below it. The root of a tab
     * stays: popping it does nothing and returns false.
     */
    public boolean popFragment() {
        if (isRootFragment()) {
            return false;
        }
        ArrayList<String> stack = stacks.get(selectedTabIndex);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment current = getCurrentFrag();
        if (current != null) {
            transaction.remove(current);
        }
        stack.remove(stack.size() - 1);
        Fragment below = getCurrentFrag();
        if (below != null) {
            transaction.attach(below);
        }
        transaction.commit();
        fragmentManager.executePendingTransactions();
        if (transactionListener != null) {
            transactionListener.onFragmentTransaction(below, TransactionType.POP);
        }
        return true;
    }

    public boolean isRootFragment() {
        return selectedTabIndex < 0 || stacks.get(selectedTabIndex).size() <= 1;
    }

    public Fragment getCurrentFrag() {
        if (selectedTabIndex < 0) {
            return null;
        }
        ArrayList<String> stack = stacks.get(selectedTabIndex);
        if (stack.isEmpty()) {
            return null;
        }
        return fragmentManager.findFragmentByTag(stack.get(stack.size() - 1));
    }

    public int getCurrentStackIndex() {
        return selectedTabIndex;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            return;
        }
        outState.putInt(EXTRA_SELECTED_TAB_INDEX, selectedTabIndex);
        outState.putInt(EXTRA_TAG_COUNT, tagCount);
        for (int i = 0; i < stacks.size(); i++) {
            outState.putStringArrayList(EXTRA_FRAGMENT_STACK + i, stacks.get(i));
        }
    }

    private String nextTag(Fragment fragment) {
        return fragment.getClass().getName() + (++tagCount);
    }

    public static final class Builder {
        private final Bundle savedInstanceState;
        private final FragmentManager fragmentManager;
        private final int containerId;
        private RootFragmentListener rootFragmentListener;
        private int numberOfTabs;
        private TransactionListener transactionListener;
        private FragNavSwitchController switchController;

        private Builder(Bundle savedInstanceState, FragmentManager fragmentManager, int containerId) {
            this.savedInstanceState = savedInstanceState;
            this.fragmentManager = fragmentManager;
            this.containerId = containerId;
        }

        public Builder rootFragmentListener(RootFragmentListener rootFragmentListener, int numberOfTabs) {
            this.rootFragmentListener = rootFragmentListener;
            this.numberOfTabs = numberOfTabs;
            return this;
        }

        public Builder transactionListener(TransactionListener transactionListener) {
            this.transactionListener = transactionListener;
            return this;
        }

        public Builder switchController(FragNavSwitchController switchController) {
            this.switchController = switchController;
            return this;
        }

        public FragNavController build() {
            if (rootFragmentListener == null) {
                throw new IllegalStateException("A root fragment listener is needed to build the tabs");
            }
            return new FragNavController(this);
        }
    }
}
