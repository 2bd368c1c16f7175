/*
 * Tests the daily card draw opened from the home banner: a grid of 18 face-down cards, of which
 * one may be drawn per day. Each test draws through the grid, then reads back what the screen
 * stored under sp_card_position, sp_card_location and sp_card_open. It checks that the dialog, the
 * card faces and a reopened screen agree with those values.
 */
package com.qualatro.moequest.module.juben;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.qualatro.moequest.Screens;
import com.qualatro.moequest.utils.SPUtil;
import com.msc.juben.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CardActivityTest {

    static CardActivity openFromHome() throws Exception {
        // Goes through the real launch and banner tap, so the card screen gets the intent the app
        // builds.
        CardActivity card = Screens.tap(Screens.launch(), R.id.banner1_rl);
        Screens.idle();
        return card;
    }

    static View cell(CardActivity card, int position) {
        return ((GridView) card.findViewById(R.id.brand_gridview)).getChildAt(position);
    }

    static int face(View cell) {
        BitmapDrawable image = (BitmapDrawable) ((ImageView) cell.findViewById(R.id.brand_gridview_item_iv)).getDrawable();
        // Compares drawables by the resource id their bitmap was decoded from, as Robolectric's
        // shadow records it.
        return shadowOf(image.getBitmap()).getCreatedFromResId();
    }

    /** The stored card's title, text and image are what the latest dialog shows. */
    static void assertDialogShowsStoredCard(CardActivity card) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // sp_card_location indexes the label arrays; it is -1 if nothing was drawn, which would
        // fail the lookups.
        int location = (Integer) SPUtil.get(card, "sp_card_location", -1);
        List<String> texts = Screens.texts(dialog.getWindow().getDecorView());
        assertEquals(CardActivity.labeltitles[location], texts.get(0));
        assertEquals(CardActivity.labelcontents[location], texts.get(1));
        BitmapDrawable image = (BitmapDrawable) ((ImageView) dialog.findViewById(R.id.brand_dialog_iv)).getDrawable();
        assertEquals(CardActivity.labelimgs[location], shadowOf(image.getBitmap()).getCreatedFromResId());
        assertEquals(View.VISIBLE, card.findViewById(R.id.brand_dialog_backgroud).getVisibility());
    }

    @Test
    public void drawsOneCardADay() throws Exception {
        CardActivity card = openFromHome();
        assertEquals("翻卡片", ((android.widget.TextView) card.findViewById(R.id.tool_title_tv)).getText().toString());
        assertEquals(18, ((GridView) card.findViewById(R.id.brand_gridview)).getCount());
        // Before any draw, cell 3 shows the face-down image.
        assertEquals(R.drawable.brand_item_query, face(cell(card, 3)));

        cell(card, 3).performClick();
        assertDialogShowsStoredCard(card);
        assertEquals(3, SPUtil.get(card, "sp_card_position", -1));
        int location = (Integer) SPUtil.get(card, "sp_card_location", -1);
        // The drawn face is set some time after the click, so this waits rather than asserts.
        Screens.waitFor(() -> face(cell(card, 3)) == CardActivity.labelimgs[location]);

        ShadowDialog.getLatestDialog().dismiss();
        Screens.idle();
        assertEquals(View.GONE, card.findViewById(R.id.brand_dialog_backgroud).getVisibility());
        cell(card, 7).performClick();
        // A second draw on the same day is refused with this toast and leaves the other card face
        // down.
        assertEquals("今日已定，积极面对，明天再来吧！", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.brand_item_query, face(cell(card, 7)));

        card.findViewById(R.id.ivLeftIv).performClick();
        assertTrue(card.isFinishing());
        // Reopening after finishing finds today's draw stored and shows its dialog without a
        // click.
        CardActivity again = openFromHome();
        assertDialogShowsStoredCard(again);
        assertEquals(3, SPUtil.get(again, "sp_card_position", -1));
    }

    @Test
    public void theDrawnCardShowsItsDialogAgainAndStaysFaceUp() throws Exception {
        CardActivity card = openFromHome();
        cell(card, 5).performClick();
        int location = (Integer) SPUtil.get(card, "sp_card_location", -1);
        Screens.waitFor(() -> face(cell(card, 5)) == CardActivity.labelimgs[location]);
        ShadowDialog.getLatestDialog().dismiss();

        cell(card, 5).performClick();
        assertDialogShowsStoredCard(card);
        ((BaseAdapter) ((GridView) card.findViewById(R.id.brand_gridview)).getAdapter()).notifyDataSetChanged();
        Screens.idle();
        assertEquals(CardActivity.labelimgs[location], face(cell(card, 5)));
    }

    @Test
    public void aDrawFromAnotherDayLeavesTodayOpen() throws Exception {
        // A draw is stored for a past day at position 2. Opening shows no dialog, and a new draw
        // replaces both the position and the date.
        SPUtil.put(org.robolectric.RuntimeEnvironment.getApplication(), "sp_card_open", "2020-01-01");
        SPUtil.put(org.robolectric.RuntimeEnvironment.getApplication(), "sp_card_position", 2);
        CardActivity card = openFromHome();
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        cell(card, 9).performClick();
        assertDialogShowsStoredCard(card);
        assertEquals(9, SPUtil.get(card, "sp_card_position", -1));
        // The stored date is today's, in the form getNowDate gives.
        assertEquals(card.getNowDate(), SPUtil.get(card, "sp_card_open", "0"));
    }
}
