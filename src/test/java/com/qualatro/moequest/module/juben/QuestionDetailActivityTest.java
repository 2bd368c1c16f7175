package com.qualatro.moequest.module.juben;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.qualatro.moequest.Screens;
import com.qualatro.moequest.TestServer;
import com.qualatro.moequest.module.user.LoginActivity;
import com.qualatro.moequest.mywebview.MJavascriptInterface;
import com.qualatro.moequest.network.RetrofitHelper;
import com.msc.juben.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestionDetailActivityTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    @After
    public void signOut() {
        RetrofitHelper.userid = "";
    }

    /** Opens the detail as the lists do, and waits for its report. */
    static QuestionDetailActivity open(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("summary", "");
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        Screens.waitFor(() -> detail.timeTv.getText().length() > 0);
        return detail;
    }

    static int icon(QuestionDetailActivity detail) {
        return shadowOf(detail.rightIv.getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsTheQuestionAndRevealsItsAnswerOnTap() throws Exception {
        QuestionDetailActivity detail = open("1001");

        assertEquals("什么东西越洗越脏？", detail.essaytitleTv.getText().toString());
        assertEquals("2026-01-01 08:00:00", detail.timeTv.getText().toString());
        String page = shadowOf(detail.essayWv).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<img src=\"http://127.0.0.1:8089/images/q1.png\">"));
        assertEquals(View.GONE, detail.anwser_content_ll.getVisibility());

        detail.anwser_tv.performClick();
        assertEquals(View.VISIBLE, detail.anwser_content_ll.getVisibility());
        assertEquals("水", detail.anwser_content_tv.getText().toString());
    }

    @Test
    public void anImageTappedInThePageOpensThatImage() throws Exception {
        QuestionDetailActivity detail = open("1001");
        MJavascriptInterface page = (MJavascriptInterface) shadowOf(detail.essayWv).getJavascriptInterface("imagelistener");

        page.openImage("http://127.0.0.1:8089/images/q1.png");
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:8089/images/q1.png", view.getDataString());
    }

    @Test
    public void anUnknownReportShowsTheErrorMessage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class);
        intent.putExtra("id", "999999");
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        String message = detail.getString(R.string.error_message);
        Screens.waitFor(() -> Screens.texts(detail.getWindow().getDecorView()).contains(message));
    }

    @Test
    public void collectAsksToSignInThenTogglesWithTheServer() throws Exception {
        QuestionDetailActivity detail = open("1002");
        detail.rightIv.performClick();
        LoginActivity login = Screens.open(Screens.next(detail));

        login.findViewById(R.id.login_btn).performClick();
        assertEquals("", RetrofitHelper.userid);
        ((EditText) login.findViewById(R.id.login_userid_et)).setText("reader" + System.nanoTime());
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(login.isFinishing());

        detail.rightIv.performClick();
        assertEquals(R.mipmap.icon_collect_white_on, icon(detail));
        detail.rightIv.setBackgroundResource(R.mipmap.icon_collect_white);
        Screens.waitFor(() -> icon(detail) == R.mipmap.icon_collect_white_on);
        assertEquals(R.mipmap.icon_collect_white_on, icon(open("1002")));

        detail.rightIv.performClick();
        assertEquals(R.mipmap.icon_collect_white, icon(detail));
        detail.rightIv.setBackgroundResource(R.mipmap.icon_collect_white_on);
        Screens.waitFor(() -> icon(detail) == R.mipmap.icon_collect_white);
        assertEquals(R.mipmap.icon_collect_white, icon(open("1002")));
    }
}
