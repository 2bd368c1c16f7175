package com.qualatro.moequest.module.juben;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.qualatro.moequest.Screens;
import com.qualatro.moequest.TestServer;
import com.qualatro.moequest.module.letter.EditLetterActivity;
import com.msc.juben.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HiActivityTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    static HiActivity openFromHome() throws Exception {
        HiActivity hi = Screens.tap(Screens.launch(), R.id.hi_ll);
        // Waits until the first page has arrived, not just the header and footer.
        Screens.waitFor(() -> stories(hi) > 0);
        return hi;
    }

    /** Stories the list shows, without its header and footer. */
    static int stories(HiActivity hi) {
        // Reads 0 while only the header and footer are there.
        return hi.mRecyclerView.getAdapter().getItemCount() - 2;
    }

    @Test
    public void listsStoriesUnderItsHeaderPageByPage() throws Exception {
        HiActivity hi = openFromHome();
        assertEquals("趣事", hi.titleTv.getText().toString());
        assertEquals(20, stories(hi));
        // Row 0 must be the header: its view class matches the root of item_lielisthead.
        assertEquals(hi.getLayoutInflater().inflate(R.layout.item_lielisthead, null).getClass(),
                hi.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.getClass());
        List<String> story = Screens.row(hi.mRecyclerView, 1);
        assertEquals(3, story.size());
        // The story text is shown with its HTML tags removed.
        assertFalse(story.get(1).contains("<p>"));

        // Scrolling far past the end brings the last row into view, which makes the scroll
        // listener ask for the next page.
        hi.mRecyclerView.scrollBy(0, 100000);
        Screens.waitFor(() -> stories(hi) > 20);

        hi.leftIv.performClick();
        assertTrue(hi.isFinishing());
    }

    @Test
    @Config(qualifiers = "h6000dp")
    public void aPullToRefreshOfAListThatFitsOnScreenLoadsAllItsPagesAgain() throws Exception {
        // A 6000dp tall screen keeps the last row visible after every page, so loading goes on
        // page by page without scrolling. After the refresh empties the list, it must do so again
        // to reach the same count.
        HiActivity hi = openFromHome();
        Screens.waitFor(() -> stories(hi) > 20);
        int all = stories(hi);

        Screens.pullToRefresh(hi.mSwipeRefreshLayout);
        assertEquals(0, stories(hi));
        Screens.waitFor(() -> stories(hi) == all);
    }

    @Test
    public void aWrittenStoryIsPostedAndTheListReloadsWithIt() throws Exception {
        HiActivity hi = openFromHome();
        EditLetterActivity edit = Screens.tap(hi, R.id.ivRightIv);
        EditText title = edit.findViewById(R.id.letter_title_et);
        EditText text = edit.findViewById(R.id.letter_content_et);

        // A unique title lets the reloaded list's first story be matched to this post.
        title.setText("新故事" + System.nanoTime());
        edit.findViewById(R.id.letter_send_btn).performClick();
        assertEquals("标题和内容都不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        text.setText("今天发生了一件好玩的事。");
        edit.findViewById(R.id.letter_send_btn).performClick();
        Screens.waitFor(edit::isFinishing);
        Screens.waitFor(() -> Screens.row(hi.mRecyclerView, 1).get(0).equals(title.getText().toString()));
        // After a short pause for any pending replies, the list must hold one page, showing it was
        // loaded again from its start.
        Thread.sleep(500);
        Screens.idle();
        assertEquals(20, stories(hi));
        hi.mRecyclerView.scrollBy(0, 100000);
        Screens.waitFor(() -> stories(hi) > 20);
    }

    @Test
    public void aFailedPostShowsTheErrorMessage() throws Exception {
        HiActivity hi = openFromHome();
        EditLetterActivity edit = Screens.tap(hi, R.id.ivRightIv);
        ((EditText) edit.findViewById(R.id.letter_title_et)).setText("标题");
        ((EditText) edit.findViewById(R.id.letter_content_et)).setText("内容");
        // Stopped only after the form is filled, so the send request itself fails; the server is
        // restarted in finally for later tests.
        TestServer.stop();
        try {
            edit.findViewById(R.id.letter_send_btn).performClick();
            String message = edit.getString(R.string.error_message);
            Screens.waitFor(() -> Screens.texts(edit.getWindow().getDecorView()).contains(message));
            assertFalse(edit.isFinishing());
        } finally {
            TestServer.start();
        }
    }
}
