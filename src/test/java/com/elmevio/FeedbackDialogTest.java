/*
 * Checks the two-level feedback dialog: its width, the reasons each top-level entry shows, the
 * back button, and that picking a reason reports it with a code and dismisses the dialog, with or
 * without a listener. Each test gets a freshly shown dialog whose listener collects "reason code"
 * strings in picks.
 */
package com.elmevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {
    private final List<String> picks = new ArrayList<>();
    private Activity activity;
    private FeedbackDialog dialog;

    @Before
    public void showDialog() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new FeedbackDialog(activity);
        dialog.setListener((reason, digCode) -> picks.add(reason + " " + digCode));
        dialog.show();
    }

    private void click(int id) {
        dialog.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void videoIssueReasonReachesListenerAndCloses() {
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The window is 9/10 of the screen width, multiplied before the integer division: 1080
        // pixels give 972, 1079 give 971.
        assertEquals(screenWidth * 9 / 10, dialog.getWindow().getAttributes().width);
        click(R.id.rl_feedback_first_level1);
        assertEquals("视频卡死", text(R.id.tv_feedback_reason1));
        assertEquals("黑屏、白屏", text(R.id.tv_feedback_reason2));
        assertEquals("无法退出", text(R.id.tv_feedback_reason3));
        assertEquals("其他视频问题", text(R.id.tv_feedback_reason4));
        // The first entry has four reasons, so its fifth row is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_feedback_reason5).getVisibility());
        click(R.id.rl_feedback_reason1);
        // The code is the top-level index, an underscore and the reason index, both from zero:
        // first entry, first reason gives 0_0.
        assertEquals(List.of("视频卡死 0_0"), picks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void reportAfterBackShowsFiveReasons() {
        click(R.id.rl_feedback_first_level1);
        // Back returns to the top level, after which the second entry shows a fifth row.
        click(R.id.tv_feedback_back);
        click(R.id.rl_feedback_first_level2);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_feedback_reason5).getVisibility());
        assertEquals("涉嫌抄袭", text(R.id.tv_feedback_reason1));
        assertEquals("虚假欺诈", text(R.id.tv_feedback_reason5));
        click(R.id.rl_feedback_reason5);
        // Second entry, fifth reason gives 1_4.
        assertEquals(List.of("虚假欺诈 1_4"), picks);
    }

    @Test
    public void reasonWithoutListenerStillDismisses() {
        // With no listener, picking a reason still closes the dialog.
        dialog.setListener(null);
        click(R.id.rl_feedback_first_level2);
        click(R.id.rl_feedback_reason2);
        assertFalse(dialog.isShowing());
    }
}
