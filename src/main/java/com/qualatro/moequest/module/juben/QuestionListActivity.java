/*
 * Shows a paged list of questions for the category given by the intent's "type" extra. initViews
 * sets the title, initRefreshLayout schedules the first load and initRecycleView builds the
 * adapters. getData fetches one page on an IO thread, appends the parsed rows to the shared datas
 * list and calls finishTask, which notifies the adapter and opens QuestionDetailActivity for a
 * tapped row. page, datas and mIsRefreshing are shared by the refresh listener, the scroll
 * listener and the request callbacks: a pull-to-refresh resets page and datas, while scrolling to
 * the end advances page.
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

import com.qualatro.moequest.adapter.QuestionAdapter;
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

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class QuestionListActivity extends RxBaseActivity implements View.OnClickListener
{

    SwipeRefreshLayout mSwipeRefreshLayout;

    RecyclerView mRecyclerView;
    TextView titleTv;
    ImageView rightIv;
    ImageView leftIv;
    LinearLayout toobar_ll;

    private View footView;

    /**
     * 1-based page number sent to the server; reset to 1 on pull-to-refresh and raised by one for
     * each load-more.
     */
    private int page = 1;

    /**
     * Page size; a reply with fewer rows than this hides the loading footer.
     */
    private int pageNum = 20;

    /**
     * Backing list shared with QuestionAdapter; getData appends to it and only a pull-to-refresh
     * clears it.
     */
    private List < Essay > datas = new ArrayList < Essay >();

    private QuestionAdapter mAdapter;

    private HeaderViewRecyclerAdapter mHeaderViewRecyclerAdapter;

    /**
     * While true, the touch listener swallows all touches on the list.
     */
    private boolean mIsRefreshing = false;

    private int flag = 0;
    /**
     * Category code from the intent; it picks the title and is sent with every page request.
     */
    private String type="";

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
        type = this.getIntent().getStringExtra("type");
        leftIv.setBackgroundResource(R.mipmap.icon_back);

        leftIv.setOnClickListener(this);
        // Any type other than "1" to "6" falls through to the last title.
        if (type.equals("1"))
        {

            titleTv.setText("趣味");

        }else if(type.equals("2"))
        {

            titleTv.setText("数字");
        }else if (type.equals("3"))
        {
            titleTv.setText("图像");
        } else if(type.equals("4"))
        {
            titleTv.setText("悬疑");
        }else if(type.equals("5"))
        {
            titleTv.setText("逻辑");
        }else if(type.equals("6"))
        {
            titleTv.setText("情感");
        }
        else
        {

            titleTv.setText("推理");
        }

        rightIv.setBackgroundResource(R.mipmap.icon_write);

        rightIv.setOnClickListener(this);
        // INVISIBLE, unlike GONE, keeps the button's space in the toolbar.
        rightIv.setVisibility(View.INVISIBLE);

        // initRefreshLayout comes first, but its first getData is posted with a 500 ms delay, so
        // mAdapter and footView exist by the time the reply reaches finishTask.
        initRefreshLayout();

        initRecycleView();
    }

    public void getData()
    {

        // Page and page size are sent as strings, together with a fixed code and the category
        // type.
        RetrofitHelper.getEssayApi().getEssayApi("1340", "" + page, "" + pageNum,type)

                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Action1 < ResponseBody >()
                {

                    @Override
                    public void call(ResponseBody responseBody)
                    {

                        List < Essay > essayList = new ArrayList < Essay >();

                        try
                        {

                            String response = responseBody.string();

                            try
                            {

                                JSONObject object = new JSONObject(response);

                                JSONArray array = object.getJSONArray("reportlist");


                                if(array.length() > 0)
                                {

                                    for(int i = 0; i < array.length(); i++)
                                    {

                                        // Any missing field throws a JSONException that is caught
                                        // below; because addAll runs only after the loop, one bad
                                        // row keeps the whole page out of datas.
                                        JSONObject obj = array.getJSONObject(i);

                                        Essay essay = new Essay();

                                        String essayId = obj.getString("id");

                                        String essayTitle="";
                                        try
                                        {
                                            // "Q#A" keeps "Q"; a title without '#' is kept whole.
                                            String arr[] = obj.getString("title").split("#");
                                            essayTitle = arr[0];
                                        }
                                        catch (Exception e)
                                        {

                                        }

                                        obj.getString("text");


                                        String essayImageUrl = obj.getString("url");


                                        String essayTime = obj.getString("createTime");

                                        essay.setEssayId(essayId);

                                        essay.setEssayTitle(essayTitle);

                                        // The "url" value is stored as the row's content and later
                                        // passed to the detail screen as its "summary" extra.
                                        essay.setEssayContent(essayImageUrl);

                                        // The time is stored with a '/' prefix.
                                        essay.setEssayTime("/" + essayTime);

                                        essayList.add(essay);
                                    }

                                    datas.addAll(essayList);
                                }
                            }
                            catch(Exception e)
                            {

                            }

                            // Example: with pageNum 20, a reply of 12 rows hides the footer and
                            // marks the last page; an empty or unparsable reply hides it as well.
                            if(essayList.size() < pageNum)
                            {

                                footView.setVisibility(View.GONE);
                            }

                            // Runs after any parse outcome, so the spinner and touch block are
                            // cleared even for an empty page.
                            finishTask();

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

                        // On failure the footer is hidden, touches are allowed again and the
                        // spinner is stopped.
                        footView.setVisibility(View.GONE);

                        mIsRefreshing = false;

                        SnackbarUtil.showMessage(mRecyclerView, getString(R.string.error_message));

                        mSwipeRefreshLayout.post(new Runnable()
                        {

                            @Override
                            public void run()
                            {

                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                });
    }

    private void finishTask()
    {

        // Example: page 2 with pageNum 20 gives 19, and the rows added from index 20 on are
        // notified as inserted. Page 1 gives -1, so a full refresh is done.
        if((page * pageNum) - pageNum - 1 > 0)
        {

            mAdapter.notifyItemRangeInserted(page * pageNum - pageNum, datas.size() - (page * pageNum - pageNum));

        }
        else
        {

            mAdapter.notifyDataSetChanged();
        }

        if(mSwipeRefreshLayout.isRefreshing())
        {

            mSwipeRefreshLayout.setRefreshing(false);
        }

        mIsRefreshing = false;

        // The listener is set again after every page; it reads datas at click time, so positions
        // match the current list.
        mAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener()
        {

            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder)
            {

                Intent detailIntent = new Intent(QuestionListActivity.this, QuestionDetailActivity.class);

                // The row's id and stored content become the detail screen's "id" and "summary"
                // extras.
                detailIntent.putExtra("id", datas.get(position).getEssayId());

                detailIntent.putExtra("summary", datas.get(position).getEssayContent());

                startActivity(detailIntent);
            }
        });
    }

    public void initRecycleView()
    {

        mRecyclerView.setHasFixedSize(true);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new QuestionAdapter(mRecyclerView, datas);

        // QuestionAdapter is wrapped so a footer row can follow the items; createFootView needs
        // this wrapper to exist, and the wrapper, not mAdapter, is set on the RecyclerView.
        mHeaderViewRecyclerAdapter = new HeaderViewRecyclerAdapter(mAdapter);

        createFootView();

        mRecyclerView.setAdapter(mHeaderViewRecyclerAdapter);

        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager)
        {

            @Override
            public void onLoadMore(int current_page)
            {

                // The first load-more callback is skipped
                if(flag == 0)
                {

                    flag = 1;

                }
                else
                {

                    // Every later callback advances page, shows the footer and requests the next
                    // page; the page count is kept in the field, not taken from current_page.
                    page++;

                    footView.setVisibility(View.VISIBLE);

                    getData();
                }
            }
        });

        setRecycleScrollBug();
    }

    private void createFootView()
    {

        // Inflated with the RecyclerView as parent for layout parameters but not attached; the
        // wrapper adapter shows it as its footer.
        footView = LayoutInflater.from(this).inflate(R.layout.load_more_foot_layout, mRecyclerView, false);

        mHeaderViewRecyclerAdapter.addFooterView(footView);

        // Hidden until a load-more starts; getData hides it again when a page is short or the
        // request fails.
        footView.setVisibility(View.GONE);
    }

    private void initRefreshLayout()
    {

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {

            @Override
            public void onRefresh()
            {

                // A pull-to-refresh starts again from page 1 with an empty list. Touches stay
                // blocked until the reply or the failure arrives.
                page = 1;

                datas.clear();

                mAdapter.notifyDataSetChanged();

                mIsRefreshing = true;

                getData();
            }
        });

        // The first load takes the same spinner path as a manual refresh.
        showRefreshProgress();
    }

    public void showRefreshProgress()
    {

        // After 500 ms the spinner is shown, touches are blocked and page 1 is requested.
        mSwipeRefreshLayout.postDelayed(new Runnable()
        {

            @Override
            public void run()
            {

                mSwipeRefreshLayout.setRefreshing(true);

                mIsRefreshing = true;

                getData();
            }
        }, 500);
    }

    private void setRecycleScrollBug()
    {

        // Blocks touches on the list while it is refreshing
        mRecyclerView.setOnTouchListener(new View.OnTouchListener()
        {

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {

                // Returning true consumes the event, so while a load runs the list neither scrolls
                // nor takes taps.
                return mIsRefreshing;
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

        }
    }
    @Override
    public int getLayoutId()
    {
        // Layout inflated by the base activity; it must contain every id bound by the view binder.
        return R.layout.activity_question_list;
    }
}
