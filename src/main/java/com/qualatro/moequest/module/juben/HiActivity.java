/*
 * Shows a pull-to-refresh, endlessly scrolling list of essays fetched from a remote API twenty at
 * a time. getData requests the current page and parses the JSON into Essay objects, which it
 * appends to datas, the list LetterAdapter also holds; finishTask then refreshes the views. A
 * HeaderViewRecyclerAdapter wraps that adapter to add a header row and a load-more footer. The
 * first load starts 500 ms after the refresh layout is set up, and a swipe, a
 * "com.msc.juben.lielist" broadcast or scrolling to the end start later ones, all sharing page,
 * datas and mIsRefreshing.
 */
package com.qualatro.moequest.module.juben;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.adapter.LetterAdapter;
import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.Essay.Essay;
import com.qualatro.moequest.module.letter.EditLetterActivity;
import com.qualatro.moequest.module.lie.LieListFragment;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SnackbarUtil;
import com.qualatro.moequest.widget.loadmore.EndlessRecyclerOnScrollListener;
import com.qualatro.moequest.widget.loadmore.HeaderViewRecyclerAdapter;
import com.msc.juben.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HiActivity extends RxBaseActivity implements View.OnClickListener {
    /**
     * 1-based page number sent with each request; it is reset to 1 on every full refresh and
     * raised by one per load-more.
     */
    private int page = 1;
    /**
     * Page size, and also the threshold below which a response counts as the last page.
     */
    private int pageNum = 20;
    private LetterAdapter mAdapter;
    private View headView;
    private View footView;
    private HeaderViewRecyclerAdapter mHeaderViewRecyclerAdapter;
    /**
     * Handed to LetterAdapter in initRecycleView and only ever changed in place here, through
     * clear and addAll.
     */
    private List<Essay> datas = new ArrayList<>();
    /**
     * While this is true, the touch listener from setRecycleScrollBug consumes every touch on the
     * list.
     */
    private boolean mIsRefreshing = false;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    TextView titleTv;
    ImageView rightIv;
    ImageView leftIv;
    public static LieListFragment newInstance() {
        return new LieListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so a broadcast can trigger a reload for
        // as long as the activity lives.
        myBroadCastReceiver = new MBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.msc.juben.lielist");
        registerReceiver(myBroadCastReceiver, filter);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv.setText("趣事");
        rightIv.setBackgroundResource(R.mipmap.icon_write);
        rightIv.setOnClickListener(this);
        leftIv.setVisibility(View.VISIBLE);

        leftIv.setBackgroundResource(R.mipmap.icon_back);
        leftIv.setOnClickListener(this);
        initRefreshLayout();
        initRecycleView();
    }
    public String getNowDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date());
    }
    private void createHeadView() {
        headView = LayoutInflater.from(this).inflate(R.layout.item_lielisthead,
                mRecyclerView, false);
        mHeaderViewRecyclerAdapter.addHeaderView(headView);
    }
/**
 * Stays 0 until the scroll listener's first onLoadMore call, which only flips it to 1 instead of
 * loading.
 */
int flag=0;
    MBroadCastReceiver myBroadCastReceiver;
    public class MBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same reset as a swipe refresh: back to page 1, the emptied list shown at once,
            // touches blocked, then a new request.
            page = 1;
            datas.clear();
            mAdapter.notifyDataSetChanged();
            mIsRefreshing = true;
            getData();
        }
    }

    public void getData() {

        // Fetched on the io scheduler and delivered on the main thread, so the callbacks below can
        // touch views and datas directly.
        RetrofitHelper.getEssayApi().getEssayApi("1341",page + "", pageNum + "", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {

                        List<Essay> essayList = new ArrayList<>();
                        try {
                            String responseStr = responseBody.string();
                            try {
                                JSONObject json = new JSONObject(responseStr);
                                // A missing "reportlist" key or a bad field in any item jumps to
                                // the empty catch below, before addAll runs, so datas gets nothing
                                // from this response.
                                JSONArray jArray = json.getJSONArray("reportlist");
                                if (jArray.length() > 0) {
                                    for (int i = 0; i < jArray.length(); i++) {
                                        JSONObject jObject = jArray.getJSONObject(i);
                                        Essay essay = new Essay();

                                        String essayId = jObject.getString("id");
                                        String essayTitle = jObject.getString("title");
                                        String essayContent = jObject.getString("text");
                                        // The url value is read but not kept; a missing "url"
                                        // still throws, just like the other fields.
                                        jObject.getString("url");
                                        String essayTime = jObject.getString("createTime");

                                        essay.setEssayId(essayId);
                                        essay.setEssayTitle(essayTitle);
                                        essay.setEssayContent(essayContent);
                                        essay.setEssayTime("/" + essayTime);
                                        essayList.add(essay);
                                    }
                                    datas.addAll(essayList);
                                }
                            } catch (Exception e) {
                            }

                            // Any page shorter than 20 items, for example 7 items or an empty
                            // parse, hides the load-more footer as the end of the list.
                            if (essayList.size() < pageNum) {
                                footView.setVisibility(View.GONE);
                            }
                            finishTask();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a failed request, the footer is hidden, touch input is released and a
                        // snackbar shows the error string; the spinner is stopped through post, so
                        // it runs on the layout's message queue.
                        footView.setVisibility(View.GONE);
                        mIsRefreshing = false;
                        SnackbarUtil.showMessage(mRecyclerView, getString(R.string.error_message));
                        mSwipeRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        });

                    }
                });

    }

    private void finishTask() {
        try {
            // pageStart is the index of the first row of the current page and rowBefore is the row
            // before it. Page 1 gives pageStart = 0 and rowBefore = -1, so only the full refresh
            // runs. Page 3 gives pageStart = 40 and rowBefore = 39.
            int pageStart = (page * pageNum) - pageNum;
            int rowBefore = pageStart - 1;
            // Page 2 gives rowBefore = 19, so a range update for 20 rows is sent before the full
            // refresh.
            if (rowBefore > 0) {
                mAdapter.notifyItemRangeChanged(rowBefore, pageNum);
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.notifyDataSetChanged();
            }
            // Clearing mIsRefreshing here lets touches reach the list again; any exception in this
            // block is swallowed.
            if (mSwipeRefreshLayout.isRefreshing())
                mSwipeRefreshLayout.setRefreshing(false);
            mIsRefreshing = false;

            //设置点击事件
            mAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                }
            });

        } catch (Exception e) {
        }
    }

    public void initRecycleView() {
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        //数据适配器
        mAdapter = new LetterAdapter(mRecyclerView, datas);
        // Wraps mAdapter so header and footer rows can be added; createHeadView and createFootView
        // need this wrapper to exist first, and it is the adapter the RecyclerView receives.
        mHeaderViewRecyclerAdapter = new HeaderViewRecyclerAdapter(mAdapter);
        //添加头部
        createHeadView();
        //添加尾部
        createFootView();
        //设置适配器
        mRecyclerView.setAdapter(mHeaderViewRecyclerAdapter);

        // currentPage is ignored because page is tracked here: the first onLoadMore only sets
        // flag, and each later one shows the footer and requests page + 1, so the second call asks
        // for page 2.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                if (flag == 0){
                    flag=1;
                }else {
                page++;
                footView.setVisibility(View.VISIBLE);
                getData();
                }
            }
        });
        setRecycleScrollBug();
    }

    private void createFootView() {
        // Inflated with the RecyclerView as parent but not attached, then added as a footer row
        // that stays hidden until a load-more starts.
        footView = LayoutInflater.from(this).inflate(R.layout.load_more_foot_layout, mRecyclerView, false);
        mHeaderViewRecyclerAdapter.addFooterView(footView);
        footView.setVisibility(View.GONE);
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                datas.clear();
                mAdapter.notifyDataSetChanged();
                mIsRefreshing = true;
                getData();
            }
        });
        showRefreshProgress();
    }

    public void showRefreshProgress() {
        // The first load: after 500 ms the spinner is shown, touches are blocked and page 1 is
        // requested; finishTask or the error callback later clears both.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                mIsRefreshing = true;
                getData();
            }
        }, 500);
    }

    /**
     * 防止数据刷新是滑动的问题
     */
    private void setRecycleScrollBug() {
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the event, so the list cannot be scrolled while datas is
                // being cleared and refilled.
                if (mIsRefreshing) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }


    @Override
    public void initToolBar() {

    }

    @Override
    public void onClick(View view) {
        // The left icon closes the screen and the right one opens EditLetterActivity; other ids do
        // nothing.
        switch (view.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;

            case R.id.ivRightIv:

                startActivity(new Intent(HiActivity.this, EditLetterActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws if the receiver is not registered, and that exception is
            // ignored here.
            unregisterReceiver(myBroadCastReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hi;
    }


}
