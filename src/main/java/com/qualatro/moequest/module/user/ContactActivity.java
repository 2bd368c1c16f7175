/*
 * Fetches the messages once when the screen is set up and shows them through MyMessageAdapter,
 * which shares the users list. The response is parsed by hand from JSON on the main thread, its
 * rows are appended to users, and then the adapter is told that the whole list changed.
 */
package com.qualatro.moequest.module.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.qualatro.moequest.adapter.MyMessageAdapter;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.user.User;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SnackbarUtil;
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

/**
 * The server's messages: each sender's avatar, name, text and time.
 */
public class ContactActivity extends RxBaseActivity
{

    private RecyclerView mRecyclerView;

    private List<User> users = new ArrayList<>();

    private MyMessageAdapter mAdapter;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_contact;
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {

        mRecyclerView = findViewById(R.id.recycle);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given this same list object, so rows added to users later show after
        // notifyDataSetChanged.
        mAdapter = new MyMessageAdapter(mRecyclerView, users);
        mRecyclerView.setAdapter(mAdapter);
        // Called after the adapter is set, so the response always has an adapter to notify.
        getData();
    }

    @Override
    public void initToolBar()
    {

        initBackToolBar("消息");
    }

    public void getData()
    {

        // The request runs on the IO scheduler; parsing and the list update happen on the main
        // thread, where the adapter may be changed.
        RetrofitHelper.getMeiziTuApi().getMessageApi()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>()
                {

                    @Override
                    public void call(ResponseBody responseBody)
                    {

                        try
                        {
                            // Expects an object with a messagelist array whose entries each have
                            // username, message, time and headimage, or getString throws; string()
                            // reads the body once and may throw IOException.
                            JSONArray array = new JSONObject(responseBody.string()).getJSONArray("messagelist");
                            for (int i = 0; i < array.length(); i++)
                            {
                                JSONObject obj = array.getJSONObject(i);
                                User user = new User();
                                user.setUsername(obj.getString("username"));
                                user.setMessage(obj.getString("message"));
                                user.setTime(obj.getString("time"));
                                user.setHeadimage(obj.getString("headimage"));
                                users.add(user);
                            }
                        }
                        catch (IOException | org.json.JSONException e)
                        {
                            e.printStackTrace();
                        }
                        // Runs whether or not parsing failed, so any rows already added are shown.
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>()
                {

                    @Override
                    public void call(Throwable throwable)
                    {

                        // Network and HTTP errors land here, and the list is left as it was.
                        SnackbarUtil.showMessage(mRecyclerView, getString(R.string.error_message));
                    }
                });
    }
}
