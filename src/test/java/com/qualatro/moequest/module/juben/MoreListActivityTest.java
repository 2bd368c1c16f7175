package com.qualatro.moequest.module.juben;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.qualatro.moequest.Screens;
import com.qualatro.moequest.TestServer;
import com.qualatro.moequest.module.main.MainActivity;
import com.qualatro.moequest.widget.RatioImageView;
import com.msc.juben.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreListActivityTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    static MainActivity categoryTab() throws Exception {
        MainActivity main = Screens.launch();
        main.findViewById(R.id.tab_more_tv).performClick();
        // Lets the tab switch finish before a button in it is looked up.
        Screens.idle();
        return main;
    }

    @Test
    public void eachCategoryButtonOpensItsOwnList() throws Exception {
        int[] buttons = {R.id.item0_btn, R.id.item1_btn, R.id.item2_btn};
        String[] titles = {"剧本有感", "悬疑事件", "未解之迷"};
        for (int i = 0; i < buttons.length; i++) {
            // Each round starts from a fresh launch and checks the tab's own title before tapping.
            MainActivity main = categoryTab();
            assertEquals("剧本", ((TextView) main.findViewById(R.id.tool_title_tv)).getText().toString());
            MoreListActivity list = Screens.tap(main, buttons[i]);
            assertEquals(titles[i], list.titleTv.getText().toString());
        }
    }

    @Test
    public void rowsShowTheirImageAtTwoToOneAndOpenTheirDetail() throws Exception {
        MoreListActivity list = Screens.tap(categoryTab(), R.id.item0_btn);
        RecyclerView rows = list.mRecyclerView;
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 5);

        RatioImageView withUrl = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_img);
        // Glide shows the loaded image through a fade, so the drawable is a TransitionDrawable
        // whose second layer is the bitmap.
        Screens.waitFor(() -> withUrl.getDrawable() instanceof TransitionDrawable);
        assertTrue(((TransitionDrawable) withUrl.getDrawable()).getDrawable(1) instanceof GlideBitmapDrawable);
        // RatioImageView keeps a 2:1 ratio here: a width of 1000 gives a height of 500. The width
        // must be positive, so 0 = 2 × 0 cannot pass.
        assertEquals(withUrl.getMeasuredWidth(), 2 * withUrl.getMeasuredHeight());
        assertTrue(withUrl.getMeasuredWidth() > 0);
        View withoutUrl = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_img);
        assertEquals(View.GONE, withoutUrl.getVisibility());

        String title = Screens.texts(rows.findViewHolderForAdapterPosition(1).itemView).get(0);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The row tap starts the detail screen, and open builds it from that intent.
        QuestionDetailActivity detail = Screens.open(Screens.next(list));
        assertNotNull(detail);
        Screens.waitFor(() -> detail.essaytitleTv.getText().length() > 0);
        // The detail loads its title after opening, and it must match the first text of the row
        // tapped.
        assertEquals(title, detail.essaytitleTv.getText().toString());
    }

    @Test
    public void aFailedRefreshShowsNoneOfTheOldRows() throws Exception {
        MoreListActivity list = Screens.tap(categoryTab(), R.id.item0_btn);
        Screens.waitFor(() -> list.mRecyclerView.getAdapter().getItemCount() == 5);
        // Waits for images first, so no late image load changes rows after the refresh.
        Screens.waitFor(() -> imagesLoaded(list.mRecyclerView));
        Screens.pullToRefreshWithServerDown(list, list.mSwipeRefreshLayout);
        // Nothing at all is left shown in the list after the failed refresh.
        assertEquals(Arrays.asList(), Screens.texts(list.mRecyclerView));
    }

    /** Whether every image the rows show has come, so no row changes on its own any more. */
    static boolean imagesLoaded(RecyclerView rows) {
        // A shown row image counts as loaded once its drawable is the fade or the bitmap itself;
        // rows without one, or with it hidden, are skipped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            RatioImageView image = rows.getChildAt(i).findViewById(R.id.item_img);
            if (image != null && image.isShown() && !(image.getDrawable() instanceof TransitionDrawable
                    || image.getDrawable() instanceof GlideBitmapDrawable)) {
                return false;
            }
        }
        return true;
    }
}
