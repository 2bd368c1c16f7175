package com.qualatro.moequest.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qualatro.moequest.Screens;
import com.qualatro.moequest.TestServer;
import com.msc.juben.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    @Test
    public void listsTheServersMessagesWithTheirAvatars() throws Exception {
        TestServer.start();
        ContactActivity contact = Screens.tap(Screens.launch(), R.id.best_juben_rl);
        RecyclerView messages = contact.findViewById(R.id.recycle);
        Screens.waitFor(() -> messages.getAdapter().getItemCount() == 4);
        Screens.idle();

        View first = messages.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(Arrays.asList("小雨", "这道谜题太难了，想了一晚上才猜出来！", "2026-11-02 21:15"), Screens.texts(first));
        CircleImageView avatar = first.findViewById(R.id.headimg_iv);
        Screens.waitFor(() -> avatar.getDrawable() != null);

        contact.findViewById(R.id.ivLeftIv).performClick();
        assertTrue(contact.isFinishing());
    }
}
