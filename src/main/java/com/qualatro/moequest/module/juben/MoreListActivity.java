/*
 * Shows a pull-to-refresh, endlessly scrolling list of essays for the category given by the "type"
 * intent extra. initRefreshLayout schedules the first load and initRecycleView builds the adapter
 * chain. getData requests one page, parses the JSON into Essay objects, appends them to the shared
 * datas list and calls finishTask to notify the adapter. The refresh listener, the scroll listener
 * and both response callbacks share page, datas, mIsRefreshing and the footer, all on the main
 * thread.
 */
package com.qualatro.moequest.module.juben;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatro.moequest.adapter.MoreAdapter;
import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.Essay.Essay;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SnackbarUtil;
import com.qualatro.moequest.widget.loadmore.EndlessRecyclerOnScrollListener;
import com.qualatro.moequest.widget.loadmore.HeaderViewRecyclerAdapter;
import com.msc.juben.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MoreListActivity extends RxBaseActivity implements View.OnClickListener {


    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.recycle)
    RecyclerView mRecyclerView;

    @Bind(R.id.tool_title_tv)
    TextView titleTv;

    @Bind(R.id.ivRightIv)
    ImageView rightIv;

    @Bind(R.id.ivLeftIv)
    ImageView leftIv;
    @Bind(R.id.toobar_ll)
    LinearLayout toobar_ll;
    /**
     * page is the one-based page number sent to the server and pageNum the page size; finishTask
     * derives the first new adapter index from them, so page 3 starts at index 40.
     */
    private int page = 1, pageNum = 20;
    /**
     * The same list instance is handed to MoreAdapter, so every add or clear here must be followed
     * by an adapter notify.
     */
    private List<Essay> datas = new ArrayList<>();
    private MoreAdapter mAdapter;
    private HeaderViewRecyclerAdapter mHeaderViewRecyclerAdapter;
    private View footView;
    /**
     * True while an initial or pull-to-refresh load is running; the touch listener swallows
     * touches while it is set.
     */
    private boolean mIsRefreshing = false;
    /**
     * Stays 0 until the scroll listener's first onLoadMore call, which is ignored, so only later
     * calls fetch the next page.
     */
    private int flag = 0;
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_list;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        leftIv.setBackgroundResource(R.mipmap.icon_back);
        leftIv.setOnClickListener(this);
        // Used both for the title and as the request's category, so it must be present in the
        // launching intent.
        type = getIntent().getStringExtra("type");
        if (type.equals("7")){
            titleTv.setText("剧本有感");
        }else if (type.equals("8")){
            titleTv.setText("悬疑事件");
        }else if (type.equals("9")){
            titleTv.setText("未解之迷");
        }
        rightIv.setBackgroundResource(R.mipmap.icon_write);
        rightIv.setOnClickListener(this);
        rightIv.setVisibility(View.INVISIBLE);
        // initRecycleView runs after initRefreshLayout, but the first getData is posted with a 500
        // ms delay, so mAdapter and footView already exist when its response arrives.
        initRefreshLayout();
        initRecycleView();
    }

    public void getData(){
        // Sends page and page size as strings together with the type; the request runs on an io
        // thread and both callbacks run on the main thread, where views and datas may be touched.
        RetrofitHelper.getEssayApi().getEssayApi("1340","" + page, "" + pageNum,type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBody>() {
            @Override
            public void call(ResponseBody responseBody) {
               final List<Essay> list = new ArrayList<>();
                try {
                    String json = responseBody.string();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONArray jsonArray = jsonObject.getJSONArray("reportlist");
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                Essay essay = new Essay();
                                String essayId = jsonObject1.getString("id");
                                String essayTitle = "";
                                try {
                                    // Keeps the text before the first '#', so "Title#tag" becomes
                                    // "Title"; if the title cannot be read, the essay keeps an
                                    // empty title.
                                    essayTitle = jsonObject1.getString("title").split("#")[0];
                                } catch (Exception e) {

                                }
                                String essayContent = jsonObject1.getString("text");
                                String essayUrl = jsonObject1.getString("url");
                                String essayTime = jsonObject1.getString("createTime");
                                essay.setEssayId(essayId);
                                essay.setEssayTitle(essayTitle);
                                essay.setEssayContent(essayUrl);
                                essay.setEssayTime("/"+essayTime);
                                list.add(essay);
                            }
                            // Items reach datas only after the whole array has parsed; a JSON
                            // error anywhere skips this, so that page adds nothing.
                            datas.addAll(list);
                        }
                    }catch (Exception e){}
                    // A page shorter than pageNum, such as 12 of 20 items, is treated as the last
                    // one, and the loading footer is hidden.
                    if (list.size() < pageNum) {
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
                // On a failed request the footer and spinner are hidden, touches are allowed again
                // and a message is shown over the list.
                footView.setVisibility(View.GONE);
                mIsRefreshing = false;
                /**
                 * SnackBar显示信息
                 */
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
        // For page 1: 1*20-20-1 = -1, so the whole list is refreshed. For page 2: 2*20-20-1 = 19,
        // so the items added from index 20 on are notified as inserted.
        if (page * pageNum - pageNum - 1 > 0) {
            mAdapter.notifyItemRangeInserted(page * pageNum - pageNum, datas.size() - (page * pageNum - pageNum));
        } else {
            mAdapter.notifyDataSetChanged();
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mIsRefreshing = false;

        // The listener is set again after every completed load; it reads datas at the tapped
        // position and passes that essay's id and content value to QuestionDetailActivity.
        mAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                Intent intent = new Intent(MoreListActivity.this, QuestionDetailActivity.class);
                intent.putExtra("id",datas.get(position).getEssayId());
                intent.putExtra("summary",datas.get(position).getEssayContent());
                startActivity(intent);
            }
        });
    }

    public void initRecycleView(){
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // MoreAdapter is wrapped by HeaderViewRecyclerAdapter, and the RecyclerView gets the
        // wrapper rather than MoreAdapter, so the footer appears after the items.
        mAdapter = new MoreAdapter(mRecyclerView, datas);
        mHeaderViewRecyclerAdapter = new HeaderViewRecyclerAdapter(mAdapter);
        // Must follow the wrapper's creation, since createFootView adds the footer to it.
        createFootView();
        mRecyclerView.setAdapter(mHeaderViewRecyclerAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                if (flag == 0) {
                    flag = 1;
                }else {
                    // page grows before the request, so the response's items are appended after
                    // the existing ones and finishTask notifies only that range.
                    page = page + 1;
                    footView.setVisibility(View.VISIBLE);
                    getData();
                }
            }
        });
        setRecycleScrollBug();
    }

    private void createFootView() {
        footView = LayoutInflater.from(this).inflate(R.layout.load_more_foot_layout, mRecyclerView, false);
        mHeaderViewRecyclerAdapter.addFooterView(footView);
        footView.setVisibility(View.GONE);
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resets to page 1 and empties datas, notifying at once so the adapter's count
                // matches the emptied list before the new page arrives.
                page = 1;
                datas.clear();
                mAdapter.notifyDataSetChanged();
                mIsRefreshing = true;
                try {
                    getData();
                }catch (Exception e){}
            }
        });
        showRefreshProgress();
    }

    public void showRefreshProgress() {
        mSwipeRefreshLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                mIsRefreshing = true;
                try {
                    getData();
                }catch (Exception e){}
            }
        }, 500);
    }

    private void setRecycleScrollBug() {
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 当mIsRefreshing=true或者正在下拉刷新的时候,禁止RecyclerView滚动
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back icon is handled; clicks on rightIv, which is hidden, match no case.
            case R.id.ivLeftIv:
                finish();
                break;
        }
    }
}
