package com.qualatro.moequest.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qualatro.moequest.MoeQuestApp;
import com.qualatro.moequest.Screens;
import com.qualatro.moequest.toutiao.config.TTAdManagerHolder;
import com.qualatro.moequest.utils.SPUtil;
import com.msc.juben.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnHomeAndSwitchesToCategoryTab() throws Exception {
        MainActivity main = Screens.launch();

        assertTrue(main.findViewById(R.id.item1_ll).isShown());
        assertTrue(Screens.texts(main.getWindow().getDecorView()).contains("趣味"));

        main.findViewById(R.id.tab_more_tv).performClick();
        Screens.waitFor(() -> main.findViewById(R.id.item0_btn) != null);
        assertTrue(Screens.texts(main.getWindow().getDecorView()).contains("剧本有感"));
        assertEquals("剧本", ((android.widget.TextView) main.findViewById(R.id.tool_title_tv)).getText().toString());
    }

    @Test
    public void sdksAreSetUpOnlyOnStartsAfterTheFirstOpen() throws Exception {
        MoeQuestApp app = (MoeQuestApp) RuntimeEnvironment.getApplication();
        TTAdManagerHolder.sInit = false;
        app.onCreate();
        assertFalse(TTAdManagerHolder.sInit);

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("1", SPUtil.get(app, "sp_first_open", "0"));

        app.onCreate();
        assertTrue(TTAdManagerHolder.sInit);
    }
}
