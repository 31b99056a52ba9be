/*
 * Supplies the four pages of a tutorial pager. Each page is a TutorialFragment built from a
 * background drawable, a color, a title and a subtitle resource, chosen by position.
 */
package com.almenix.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.almenix.R;
import com.almenix.view.fragment.TutorialFragment;

public class TutorialPagerAdapter extends FragmentStatePagerAdapter {

    public TutorialPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    // Builds the tutorial page for the given position
    @Override
    public Fragment getItem(int position) {
        // All four ids start at -1, so a position outside 0 to 3 still yields a fragment, with -1
        // for every resource. The pager asks only for positions below getCount.
        int bg, color, title, subtitle;
        bg = color = title = subtitle = -1;
        // There is one case per page. Adding a page needs a new case here and a higher count in
        // getCount() below.
        switch (position) {
            case 0:
                bg = R.drawable.tutorial_first;
                color = R.color.almenix_tutorial_first;
                title = R.string.tutorial_first_title;
                subtitle = R.string.tutorial_first_subtitle;
                break;
            case 1:
                bg = R.drawable.tutorial_second;
                color = R.color.almenix_tutorial_second;
                title = R.string.tutorial_second_title;
                subtitle = R.string.tutorial_second_subtitle;
                break;
            // Position 2 is the third page and takes the third drawable, color and strings.
            case 2:
                bg = R.drawable.tutorial_third;
                color = R.color.almenix_tutorial_third;
                title = R.string.tutorial_third_title;
                subtitle = R.string.tutorial_third_subtitle;
                break;
            case 3:
                bg = R.drawable.tutorial_fourth;
                color = R.color.almenix_tutorial_fourth;
                title = R.string.tutorial_fourth_title;
                subtitle = R.string.tutorial_fourth_subtitle;
                break;
        }
        // The four resource ids are passed in the order background, color, title, subtitle.
        return TutorialFragment.newInstance(bg, color, title, subtitle);
    }

    // Number of tutorial pages
    @Override
    public int getCount() {
        return 4;
    }
}
