/*
 * Opens FAQ and How to from MainActivity's menu. For FAQ it checks the banner, the six questions
 * with one answer open at a time, and the look of an open question. For How to it checks that the
 * banner is emptied once Home replaces the screen.
 */
package com.meldelio.savewhatsapp;

import static com.meldelio.savewhatsapp.Screens.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** FAQ: six questions, one answer open at a time, a banner. How to: a banner, destroyed on leaving. */
@RunWith(RobolectricTestRunner.class)
public class FaqHowToTest {

    private static TextView text(ViewGroup row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void faqOpensOneAnswerAtATime() {
        Activity activity = Screens.start();
        pick(activity, R.id.action_faq);
        // Running pending main-looper work lets the banner add its child before the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.faq_ad_view)).getChildCount());

        ExpandableListView list = activity.findViewById(R.id.simple_expandable_listview);
        ExpandableListAdapter faq = list.getExpandableListAdapter();
        assertEquals(6, faq.getGroupCount());
        list.performItemClick(null, 0, 0);
        // performItemClick takes flat positions. With group 0 open, position 3 counts group 0, its
        // answer row and group 1 before it, so the click opens group 2, which closes group 0.
        list.performItemClick(null, 3, 2);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(2));

        ViewGroup question = (ViewGroup) faq.getGroupView(0, false, null, list);
        assertEquals("What is download path?", text(question, R.id.header).getText().toString());
        ViewGroup answer = (ViewGroup) faq.getChildView(0, 0, true, null, list);
        assertEquals("Internal Storage/wstatus saver/", text(answer, R.id.child).getText().toString());
        TextView open = text((ViewGroup) faq.getGroupView(2, true, null, list), R.id.header);
        assertEquals(activity.getColor(R.color.green), open.getCurrentTextColor());
        // An open question turns green and shows arrow_up as its right-hand compound drawable,
        // which is index 2 in left, top, right, bottom order.
        assertEquals(R.drawable.arrow_up, shadowOf(open.getCompoundDrawables()[2]).getCreatedFromResId());
    }

    @Test
    public void howToShowsItsBannerAndDestroysItOnLeaving() {
        Activity activity = Screens.start();
        pick(activity, R.id.action_how_to);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup banner = activity.findViewById(R.id.howto_ad_view);
        assertEquals(1, banner.getChildCount());

        pick(activity, R.id.action_home);
        // The banner view found before leaving is checked afterwards; choosing Home leaves it with
        // no children.
        assertEquals(0, banner.getChildCount());
    }
}
