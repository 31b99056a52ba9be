/*
 * Two Robolectric tests of the binding mapper. The first inflates list_item_term through
 * DataBindingUtil and checks that the label follows the view model, also after its item is
 * replaced. The second calls DataBinderMapperImpl directly with an untagged view, a view tagged
 * for another layout, and a layout id it does not bind.
 */
package com.almenix.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.almenix.DataBinderMapperImpl;
import com.almenix.R;
import com.almenix.model.TextMessage;
import com.almenix.viewmodel2.SelectableViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The served DataBindingUtil builds the project's bindings through the hand-written mapper. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A TextMessage with only its text set, which is what the label shows.
     */
    private static TextMessage term(String text) {
        TextMessage message = new TextMessage();
        message.text = text;
        return message;
    }

    @Test
    public void inflatingALayoutReturnsItsBindingAndShowsTheViewModel() {
        ItemRowBinding row = DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.list_item_term,
                new FrameLayout(app), false);
        SelectableViewModel item = new SelectableViewModel(term("Privacy"), 1, app);
        row.setSettingsItem(item);
        // Bindings apply on the next frame; executePendingBindings applies them now, so the check
        // can follow at once.
        row.executePendingBindings();
        assertEquals("Privacy", row.mLabelView.getText().toString());

        // Replacing the item must notify the binding, or the label would keep showing Privacy.
        item.setSelectable(term("Cookies"));
        row.executePendingBindings();
        assertEquals("Cookies", row.mLabelView.getText().toString());
    }

    @Test
    public void viewsWithoutTheLayoutsTagAreRefused() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        FrameLayout view = new FrameLayout(app);
        try {
            // An untagged view fails with this exact message.
            mapper.getDataBinder(null, view, R.layout.list_item_term);
            fail("no tag");
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        // The tag names list_item_link, so asking for list_item_term must fail with an
        // IllegalArgumentException naming the requested layout.
        view.setTag("layout/list_item_link_0");
        try {
            mapper.getDataBinder(null, view, R.layout.list_item_term);
            fail("wrong tag");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("list_item_term"));
        }
        // For dialog_confirm the mapper returns null instead of throwing, even with a mismatched
        // tag.
        assertNull(mapper.getDataBinder(null, view, R.layout.dialog_confirm));
    }
}
