/*
 * Reaches the tutorial through the splash for a signed-in user and checks its four pages and the
 * close control, which shows only on the last page. It then confirms that closing opens main and
 * stores tutorial_first_open, and that a fresh splash then skips to main.
 */
package com.almenix.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almenix.AppTest;
import com.almenix.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The four-page tutorial: the close control shows on the last page and leads to the main screen once. */
public class TutorialActivityTest extends AppTest {

    /** Whether {@code view} or a view inside it shows {@code text}. */
    private static boolean shows(View view, String text) {
        // Compares the full text, so a view whose text only contains the string doesn't match. The
        // search is depth-first and returns on the first hit.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void closingOnTheLastPageOpensMainAndTheNextStartSkipsTheTutorial() throws Exception {
        signIn("sess-rita");
        TutorialActivity tutorial = follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), TutorialActivity.class);
        ViewPager pager = tutorial.findViewById(R.id.viewpager);
        // The close control is the second child of the close container, and its visibility tracks
        // the page.
        View close = ((ViewGroup) tutorial.findViewById(R.id.close)).getChildAt(1);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(shows(pager, "Link your channels"));
        assertEquals(View.GONE, close.getVisibility());

        // Jumps to the last page without smooth scrolling. Idling lets the page change update the
        // close control before it is checked.
        pager.setCurrentItem(3, false);
        shadowOf(tutorial.getMainLooper()).idle();
        assertTrue(shows(pager, "Get paid"));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        follow(tutorial, MainActivity.class);
        assertTrue(preferences().getBoolean("tutorial_first_open", false));

        follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);
    }
}
