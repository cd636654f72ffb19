/*
 * Robolectric tests of FeedbackDialog. Each test builds a dialog whose left and right callbacks
 * append what they receive to lists, shows it and drains the main looper, then finds views by text
 * or type in the decor view and clicks them. They check the layout and the reason list,
 * single-choice selection, which button reports the chosen reason and whether it closes, the back
 * key, the close button, the dim area and the limits on the button count.
 */
package com.sellavo.game.hncfeedback.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.sellavo.game.hncfeedback.dialog.bean.OptionItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** The dialog as the README's example opens it: created, given callbacks, shown from an Activity. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh Activity and empty
     * lists.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<OptionItem> right = new ArrayList<>();
    private final List<OptionItem> left = new ArrayList<>();
    private FeedbackDialog dialog;

    private FeedbackDialog create() {
        dialog = new FeedbackDialog(activity);
        // The callbacks record every item, null included, in call order, so a test can tell which
        // button reported what.
        dialog.setRightCallback(item -> right.add(item));
        dialog.setLeftCallback(item -> left.add(item));
        return dialog;
    }

    private void show() {
        dialog.showSafely();
        // Idling runs what the show posted to the main looper, so views are laid out before the
        // test looks for them.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first and in child order: returns the first match, or null when nothing in the tree
     * matches.
     */
    private static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * contentEquals compares the characters of any CharSequence, so styled text still matches a
     * plain String.
     */
    private View find(String text) {
        return find(dialog.getWindow().getDecorView(),
                v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    private View row(int position) {
        ListView list = (ListView) find(dialog.getWindow().getDecorView(), v -> v instanceof ListView);
        // getChildAt indexes on-screen rows, which match adapter positions only while the list
        // starts at its first item.
        return list.getChildAt(position);
    }

    private static CheckBox checkBox(View row) {
        return (CheckBox) find(row, v -> v instanceof CheckBox);
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    @Test
    public void showsTitleContentReasonsAndButtons() {
        create();
        show();
        // The title is the marquee TitleTextView, not a plain TextView.
        assertTrue(find("投诉") instanceof TitleTextView);
        for (String text : new String[]{"X", dialog.contentText, "请选择举报原因", "再想想", "立即反馈"}) {
            assertTrue(text, find(text).isShown());
        }
        ListView list = (ListView) row(0).getParent();
        // Nine reasons; the last is built through the adapter because the list need not have laid
        // out a row for position 8.
        assertEquals(9, list.getAdapter().getCount());
        View last = list.getAdapter().getView(8, null, list);
        assertEquals("其他问题", ((TextView) find(last, v -> v instanceof TextView)).getText().toString());
        // The dialog opens with no reason checked.
        assertFalse(checkBox(row(0)).isChecked());
    }

    @Test
    public void buttonCountHidesRightButtonOrThrows() {
        // A count of 1 keeps only the left button visible; counts of 0 and 3 throw
        // IllegalStateException.
        create().setButtonCount(1);
        show();
        assertTrue(find("再想想").isShown());
        assertFalse(find("立即反馈").isShown());
        assertThrows(IllegalStateException.class, () -> dialog.setButtonCount(3));
        assertThrows(IllegalStateException.class, () -> dialog.setButtonCount(0));
    }

    @Test
    public void tappedRowIsCheckedAloneAndStored() {
        create();
        show();
        click(row(0));
        click(row(2));
        // Tapping row 2 after row 0 unchecks row 0, so at most one reason is chosen, and
        // selectedReason holds it.
        assertFalse(checkBox(row(0)).isChecked());
        assertTrue(checkBox(row(2)).isChecked());
        assertEquals("广告太多", dialog.selectedReason.text);
    }

    @Test
    public void submitReportsReasonAndClosesOnlyWithOne() {
        create();
        show();
        // Submitting with nothing chosen still calls the right callback, with null, and keeps the
        // dialog open; after row 1 is chosen the same button reports that reason and closes.
        click(find("立即反馈"));
        assertEquals(1, right.size());
        assertNull(right.get(0));
        assertTrue(dialog.isShowing());
        click(row(1));
        click(find("立即反馈"));
        assertEquals("游戏不好玩", right.get(1).text);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelReportsReasonAndCloses() {
        create();
        show();
        // The left button reports the reason, null when none is chosen, and always closes.
        click(find("再想想"));
        assertEquals(1, left.size());
        assertNull(left.get(0));
        assertTrue(right.isEmpty());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeXClosesWithoutCallback() {
        create();
        show();
        // The close button reports to neither callback.
        click(find("X"));
        assertFalse(dialog.isShowing());
        assertTrue(left.isEmpty() && right.isEmpty());
    }

    @Test
    public void backClosesThenCancels() {
        create();
        List<Boolean> showingWhenReported = new ArrayList<>();
        // Records isShowing at the moment the left callback runs; the expected single false shows
        // that back dismisses first and reports after.
        dialog.setLeftCallback(item -> showingWhenReported.add(dialog.isShowing()));
        show();
        click(row(0));
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(false), showingWhenReported);
        assertTrue(right.isEmpty());
    }

    @Test
    public void dimTapClosesOnlyAfterOutsideTouchDismiss() {
        create();
        show();
        // The first child of the content frame is the dimmed area around the dialog; tapping it
        // does nothing until outside-touch dismiss is switched on.
        View dim = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        click(dim);
        assertTrue(dialog.isShowing());
        dialog.setDimBehind(false);
        // setDimBehind only flips FLAG_DIM_BEHIND on the window; the tap test after it still
        // depends on setOutsideTouchDismiss.
        assertEquals(0, dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setDimBehind(true);
        assertTrue((dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        dialog.setOutsideTouchDismiss(true);
        click(dim);
        assertFalse(dialog.isShowing());
    }

    /** A selection belongs to its own list: a new dialog takes the same first reason again. */
    @Test
    public void newDialogTakesTheSameReasonAgain() {
        create();
        show();
        click(row(0));
        click(find("X"));
        FeedbackDialog first = dialog;
        create();
        show();
        click(row(0));
        assertTrue(checkBox(row(0)).isChecked());
        click(find("立即反馈"));
        // assertSame shows that the callback gets the very object stored as selectedReason, not a
        // copy.
        assertSame(dialog.selectedReason, right.get(0));
        assertEquals("未经过同意，打开第三方应用", right.get(0).text);
        assertFalse(dialog.isShowing() || first.isShowing());
    }
}
