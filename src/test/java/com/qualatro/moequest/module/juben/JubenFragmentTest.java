/*
 * Tests the home screen of MainActivity: which screen and extras each tile and banner starts, and
 * that the top banner image is drawn with transparent corners. It also checks that the card badge
 * follows the stored draw for today.
 */
package com.qualatro.moequest.module.juben;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.qualatro.moequest.Screens;
import com.qualatro.moequest.module.main.MainActivity;
import com.qualatro.moequest.module.user.ContactActivity;
import com.qualatro.moequest.utils.SPUtil;
import com.msc.juben.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class JubenFragmentTest {

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        MainActivity main = Screens.launch();
        int[] tiles = {R.id.item1_ll, R.id.item2_ll, R.id.item3_ll, R.id.item4_rl, R.id.item5_ll, R.id.item6_ll};
        // Each click's intent is taken before the next click, so tile i must start
        // QuestionListActivity with type i + 1 as text.
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            Intent list = Screens.next(main);
            assertEquals(QuestionListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), list.getStringExtra("type"));
        }
        // Opening tile 4 for real checks the list's title for that type.
        assertEquals("悬疑", ((QuestionListActivity) Screens.tap(main, R.id.item4_rl)).titleTv.getText().toString());

        main.findViewById(R.id.banner1_rl).performClick();
        assertEquals(CardActivity.class.getName(), Screens.next(main).getComponent().getClassName());
        main.findViewById(R.id.hi_ll).performClick();
        assertEquals(HiActivity.class.getName(), Screens.next(main).getComponent().getClassName());
        main.findViewById(R.id.best_juben_rl).performClick();
        Intent messages = Screens.next(main);
        assertEquals(ContactActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals("message", messages.getStringExtra("type"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBannerHasRoundedCorners() throws Exception {
        // Native graphics mode gives real pixels, so the alpha of single pixels can be read.
        MainActivity main = Screens.launch();
        ImageView banner = main.findViewById(R.id.home_banner0);
        Screens.waitFor(() -> banner.getDrawable() instanceof GlideBitmapDrawable);
        Bitmap bitmap = ((GlideBitmapDrawable) banner.getDrawable()).getBitmap();

        // The corner pixel is fully transparent and the centre fully opaque, which is what the
        // rounded clip leaves.
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 0)));
        assertEquals(255, Color.alpha(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2)));
    }

    @Test
    public void theCardBadgeShowsOnlyTheCardDrawnToday() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ImageView badge = controller.get().findViewById(R.id.card_logo);
        // The activity is built without a launch; with no draw stored, the badge is gone.
        assertEquals(View.GONE, badge.getVisibility());

        // Stores today's date as yyyy-MM-dd with location 4. Pause and resume make the screen read
        // them again, and location 4 is expected to show card_item_5.
        SPUtil.put(controller.get(), "sp_card_open", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        SPUtil.put(controller.get(), "sp_card_location", 4);
        controller.pause().resume();
        assertEquals(View.VISIBLE, badge.getVisibility());
        Bitmap shown = ((BitmapDrawable) badge.getDrawable()).getBitmap();
        assertEquals(R.drawable.card_item_5, shadowOf(shown).getCreatedFromResId());

        SPUtil.put(controller.get(), "sp_card_open", "2020-01-01");
        controller.pause().resume();
        // The same location with a past date hides the badge again.
        assertEquals(View.GONE, badge.getVisibility());
    }
}
