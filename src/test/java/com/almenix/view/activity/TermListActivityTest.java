package com.almenix.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almenix.AppTest;
import com.almenix.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The terms list: the accept control works only once every term is ticked. */
public class TermListActivityTest extends AppTest {

    /** The terms list as the splash opens it for a user whose terms aren't accepted. */
    static TermListActivity openFromSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TermListActivity terms = follow(splash, TermListActivity.class);
        idleUntil(() -> rows(terms).getChildCount() == 3);
        return terms;
    }

    static RecyclerView rows(TermListActivity terms) {
        return terms.findViewById(R.id.list_term);
    }

    /** Ticks or unticks the term in row {@code position}, as a tap on its check box does. */
    static void toggle(TermListActivity terms, int position) {
        rows(terms).getChildAt(position).findViewById(R.id.layouts_term_check).performClick();
        shadowOf(terms.getMainLooper()).idle();
    }

    /** The accept control: the last view of the list's container. */
    static TextView accept(TermListActivity terms) {
        ViewGroup container = terms.findViewById(R.id.choice_container);
        return (TextView) container.getChildAt(container.getChildCount() - 1);
    }

    /** A finger's tap: unlike performClick, a view that isn't clickable ignores it. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(view.getContext().getMainLooper()).idle();
    }

    @Test
    public void acceptingAllTermsFromTheSplashOpensTheTutorial() throws Exception {
        signIn("sess-nora");
        TermListActivity terms = openFromSplash();
        assertEquals("I accept the terms of service of the platform.",
                ((TextView) ((ViewGroup) rows(terms).getChildAt(0)).getChildAt(1)).getText().toString());
        toggle(terms, 0);
        toggle(terms, 1);
        tap(accept(terms));
        assertEquals(0.5f, accept(terms).getAlpha(), 0f);
        assertNull(shadowOf(terms).getNextStartedActivity());

        toggle(terms, 2);
        assertEquals(1f, accept(terms).getAlpha(), 0f);
        toggle(terms, 0);
        assertEquals(0.5f, accept(terms).getAlpha(), 0f);
        toggle(terms, 0);
        tap(accept(terms));
        follow(terms, TutorialActivity.class);
        assertTrue(preferences().getBoolean("terms_accepted", false));
    }
}
