/*
 * Shows one question with a hidden answer. initViews reads the question id from the launching
 * intent, wires the toolbar and the reveal button, and calls initData, which fetches the detail on
 * an IO thread and handles the reply on the main thread. The reply fills the shared essayBean and
 * answercontent, then finishTask copies them into the views and loads the HTML body into the
 * WebView. The collect icon is toggled locally in onClick before collect reports the change to the
 * server and may reset the icon from the server's message.
 */
package com.qualatro.moequest.module.juben;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.Essay.Essay;
import com.qualatro.moequest.module.user.LoginActivity;
import com.qualatro.moequest.mywebview.MJavascriptInterface;
import com.qualatro.moequest.mywebview.MyWebViewClient;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.CircleProgress;
import com.qualatro.moequest.utils.LogUtil;
import com.qualatro.moequest.utils.SnackbarUtil;
import com.qualatro.moequest.utils.StringUtils;
import com.msc.juben.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class QuestionDetailActivity extends RxBaseActivity implements View.OnClickListener
{

    TextView essaytitleTv;

    TextView titleTv;

    TextView timeTv;

    WebView essayWv;

    ImageView leftIv;

    ImageView rightIv;
    TextView anwser_tv;
    LinearLayout anwser_content_ll;
    TextView anwser_content_tv;

    /**
     * Image addresses pulled from the HTML body in finishTask and handed to the JavaScript bridge.
     */
    private String[] imageUrls;

    /**
     * Holds the parsed detail; its collect status is 0 for not collected, and onClick flips it
     * before calling collect.
     */
    private Essay essayBean = new Essay();

    /**
     * Question id from the intent, sent with both the detail request and the collect request.
     */
    private String rid;

    private String userid;

    private String summary = "";

    /**
     * Last result code from a collect reply; stored only, the icon is chosen from the result text
     * instead.
     */
    private int resultCode = -1;

    private String collectionTips;

    /**
     * Text after the '#' in the reply's title; stays null if no reply has supplied one.
     */
    private String answercontent;//回答

    @Override

    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initToolBar()
    {

    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {

        final Intent intent = getIntent();

        rid = intent.getStringExtra("id");

        try
        {

            summary = intent.getStringExtra("summary");

        }
        catch(Exception e)
        {


        }

        titleTv.setText("详情");

        leftIv.setBackgroundResource(R.mipmap.icon_back);

        leftIv.setOnClickListener(this);

        rightIv.setBackgroundResource(R.mipmap.icon_collect_white);

        rightIv.setOnClickListener(this);

        rightIv.setVisibility(View.GONE);

        anwser_tv.setOnClickListener(this);

        // initData runs before the WebView client and settings below are set, but its reply is
        // delivered later on the main thread, so these settings are in place by the time
        // finishTask loads the HTML.
        initData();

        essayWv.setWebViewClient(new MyWebViewClient());

        essayWv.getSettings().setDefaultTextEncodingName("UTF-8");

        // The layout behind the WebView shows through.
        essayWv.setBackgroundColor(Color.TRANSPARENT);

        essayWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        essayWv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    }

    public void initData()
    {

        // The dialog opened here is closed by both the success callback and the error callback
        // below.
        CircleProgress.showRoundProcessDialog(QuestionDetailActivity.this);

        // With no logged-in user (empty userid) a fixed id is sent in its place, so the request
        // always carries a user id.
        if(RetrofitHelper.userid.equals(""))
        {

            userid = "155591";

        }
        else
        {

            userid = RetrofitHelper.userid;
        }

        // subscribeOn runs the request on the IO scheduler; observeOn delivers the body and any
        // error on the main thread, which both callbacks need because they touch views.
        RetrofitHelper.getEssayApi().getEssayDetailApi(rid, userid, "1340")

                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Action1 < ResponseBody >()
                {

                    @Override
                    public void call(ResponseBody responseBody)
                    {

                        try
                        {

                            // Reads the whole body into a string; an OkHttp ResponseBody can be
                            // consumed only once.
                            String response = responseBody.string();

                            try
                            {

                                JSONObject object = new JSONObject(response);


                                // A missing favstatus, report, text or createTime throws and is
                                // caught below, leaving the remaining essayBean fields as they
                                // were.
                                essayBean.setCollectStatus(object.getInt("favstatus"));


                                JSONObject reportobj = object.getJSONObject("report");

                                // The title holds "question#answer"
                                String title = "";
                                try
                                {
                                    // Example: "Q#A" gives title "Q" and answer "A". With no '#',
                                    // arr has one element, so arr[1] throws and is caught; title
                                    // keeps the whole text and answercontent is unchanged. A
                                    // missing title leaves title empty.
                                    String arr[] = reportobj.getString("title").split("#");
                                    title =arr[0];
                                    answercontent = arr[1];
                                }
                                catch (Exception e)
                                {
                                }


                                essayBean.setEssayTitle(title);

                                essayBean.setEssayContent(reportobj.getString("text"));

                                essayBean.setEssayTime(reportobj.getString("createTime"));
                            }
                            catch(Exception e)
                            {

                            }

                            // finishTask runs whether or not parsing succeeded, so the views get
                            // whatever essayBean holds at this point.
                            finishTask();

                            CircleProgress.cancelRoundProcessDialog(QuestionDetailActivity.this);

                        }
                        catch(IOException e)
                        {

                            e.printStackTrace();
                        }
                    }
                }, new Action1 < Throwable >()
                {

                    @Override
                    public void call(Throwable throwable)
                    {

                        // Any request failure shows a snackbar anchored to the WebView and closes
                        // the progress dialog.
                        SnackbarUtil.showMessage(essayWv, getString(R.string.error_message));

                        CircleProgress.cancelRoundProcessDialog(QuestionDetailActivity.this);
                    }
                });
    }

    private void finishTask()
    {

        essaytitleTv.setText(essayBean.getEssayTitle());

        timeTv.setText(essayBean.getEssayTime());

        anwser_content_tv.setText(answercontent);

        // Status 0 shows the plain icon; any other value shows the "on" icon.
        if(essayBean.getCollectStatus() == 0)
        {

            rightIv.setBackgroundResource(R.mipmap.icon_collect_white);

        }
        else
        {

            rightIv.setBackgroundResource(R.mipmap.icon_collect_white_on);
        }

        // Image addresses are extracted from the raw HTML, and the bridge is registered under the
        // name "imagelistener" so script in the loaded page can reach it by that name.
        imageUrls = StringUtils.returnImageUrlsFromHtml(essayBean.getEssayContent());

        essayWv.addJavascriptInterface(new MJavascriptInterface(this, imageUrls), "imagelistener");

        // Wraps the body in a page with a device-width viewport (zoom 0.5 to 2.0) and CSS capping
        // images and the body at 100% width; the base URL is null.
        essayWv.loadDataWithBaseURL(null, "<html><head><meta name=\"viewport\" " +

                "content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\"" +

                " /><style>img{max-width:100% !important;height:auto !important;}</style><style>body{max-width:100%" +

                " !important;}</style></head><body><p style=\"text-align:justify;\"> " + essayBean.getEssayContent() + " </p></body></html>", "text/html", "UTF-8", null);
    }

    private void collect(String contentid)
    {

        // Sends the question id with RetrofitHelper.userid as it stands; onClick calls this only
        // when that id is non-empty.
        RetrofitHelper.getMeiziTuApi().getCollectApi(contentid, RetrofitHelper.userid)

                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Action1 < ResponseBody >()
                {

                    @Override
                    public void call(ResponseBody responseBody)
                    {

                        try
                        {

                            String response = responseBody.string();


                            try
                            {

                                JSONObject object = new JSONObject(response);

                                resultCode = object.getInt("result");

                                collectionTips = object.getString("resultDec");

                                // The icon changes only for two exact result texts, the first
                                // giving the plain icon and the second the "on" icon; any other
                                // text leaves the icon set in onClick, and essayBean's status is
                                // not touched here.
                                if(collectionTips != null)
                                {

                                    if("取消收藏成功".equals(collectionTips))
                                    {

                                        rightIv.setBackgroundResource(R.mipmap.icon_collect_white);

                                    }
                                    else if("收藏成功".equals(collectionTips))
                                    {

                                        rightIv.setBackgroundResource(R.mipmap.icon_collect_white_on);
                                    }
                                }
                            }
                            catch(Exception e)
                            {



                            }

                        }
                        catch(IOException e)
                        {

                            e.printStackTrace();
                        }
                    }
                }, new Action1 < Throwable >()
                {

                    @Override
                    public void call(Throwable throwable)
                    {

                        // Failures are only logged; the icon and essayBean keep the toggled state
                        // from onClick.
                        LogUtil.all(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onClick(View view)
    {

        switch(view.getId())
        {

            case R.id.ivLeftIv:

                finish();

                break;

            case R.id.ivRightIv:

                // A logged-in user sees the icon and status flip at once, before the server
                // replies; anyone else is sent to LoginActivity and nothing toggles.
                if(!RetrofitHelper.userid.equals(""))
                {

                    if(essayBean.getCollectStatus() == 0)
                    {

                        rightIv.setBackgroundResource(R.mipmap.icon_collect_white_on);

                        essayBean.setCollectStatus(1);

                    }
                    else
                    {

                        rightIv.setBackgroundResource(R.mipmap.icon_collect_white);

                        essayBean.setCollectStatus(0);
                    }

                    collect(rid);

                }
                else
                {

                    startActivity(new Intent(this, LoginActivity.class));

                }

                break;

            case R.id.anwser_tv:
                // Tapping the prompt hides it and shows the answer block; nothing in this screen
                // hides the answer again.
                anwser_tv.setVisibility(View.GONE);
                anwser_content_ll.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_question;
    }
}
