package com.qualatro.moequest.module.juben;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.qualatro.moequest.Screens;
import com.qualatro.moequest.TestServer;
import com.msc.juben.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionListActivityTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    static QuestionListActivity openFirstTile() throws Exception {
        QuestionListActivity list = Screens.tap(Screens.launch(), R.id.item1_ll);
        Screens.waitFor(() -> rows(list) > 0);
        return list;
    }

    /** Rows the list shows, without its footer. */
    static int rows(QuestionListActivity list) {
        return list.mRecyclerView.getAdapter().getItemCount() - 1;
    }

    @Test
    public void listsTheQuestionsOfItsTypeWithoutTheirAnswers() throws Exception {
        QuestionListActivity list = openFirstTile();

        assertEquals("趣味", list.titleTv.getText().toString());
        assertEquals(20, rows(list));
        List<String> first = Screens.row(list.mRecyclerView, 0);
        assertEquals("什么床不能睡？", first.get(0));
        assertTrue(first.get(first.size() - 1).contains("2026-10-27"));
    }

    @Test
    public void theEndOfTheListLoadsTheNextPageAndRefreshStartsOver() throws Exception {
        QuestionListActivity list = openFirstTile();
        list.mRecyclerView.scrollBy(0, 100000);
        View footer = list.mRecyclerView.getLayoutManager().findViewByPosition(20);
        assertEquals(View.VISIBLE, footer.getVisibility());
        Screens.waitFor(() -> rows(list) == 25);
        assertEquals(View.GONE, footer.getVisibility());
        list.mRecyclerView.scrollBy(0, 100000);
        Screens.waitFor(() -> footer.getVisibility() == View.GONE);

        Screens.pullToRefresh(list.mSwipeRefreshLayout);
        Screens.waitFor(() -> rows(list) == 20);
        assertFalse(list.mSwipeRefreshLayout.isRefreshing());
        list.mRecyclerView.scrollBy(0, 100000);
        Screens.waitFor(() -> rows(list) == 25);
    }

    @Test
    public void tappingARowOpensThatRowsQuestion() throws Exception {
        QuestionListActivity list = openFirstTile();
        String title = Screens.row(list.mRecyclerView, 2).get(0);

        list.mRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        QuestionDetailActivity detail = Screens.open(Screens.next(list));
        Screens.waitFor(() -> detail.essaytitleTv.getText().length() > 0);
        assertEquals(title, detail.essaytitleTv.getText().toString());
    }

    @Test
    public void aFailedRequestShowsTheErrorMessage() throws Exception {
        TestServer.stop();
        try {
            QuestionListActivity list = Screens.tap(Screens.launch(), R.id.item1_ll);
            String message = list.getString(R.string.error_message);
            Screens.waitFor(() -> Screens.texts(list.getWindow().getDecorView()).contains(message));
            assertEquals(0, rows(list));
        } finally {
            TestServer.start();
        }
    }

    @Test
    public void aFailedRefreshShowsNoneOfTheOldRows() throws Exception {
        QuestionListActivity list = openFirstTile();
        Screens.pullToRefreshWithServerDown(list, list.mSwipeRefreshLayout);
        assertEquals(Arrays.asList(), Screens.texts(list.mRecyclerView));
    }
}
