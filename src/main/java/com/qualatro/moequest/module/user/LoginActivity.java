/*
 * Takes a user id from one field. If the id is not blank, it is stored in RetrofitHelper.userid
 * for later requests and the screen closes; a blank id shows a toast and keeps the screen open.
 */
package com.qualatro.moequest.module.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.msc.juben.R;

/**
 * Stand-in for the sign-in service: no account is checked; the user id entered becomes the
 * signed-in user for the server calls.
 */
public class LoginActivity extends RxBaseActivity implements View.OnClickListener
{

    private EditText useridEt;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_login;
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {

        useridEt = findViewById(R.id.login_userid_et);
        findViewById(R.id.login_btn).setOnClickListener(this);
    }

    @Override
    public void initToolBar()
    {

        initBackToolBar("登录");
    }

    @Override
    public void onClick(View view)
    {

        String userid = useridEt.getText().toString().trim();
        if (userid.equals(""))
        {
            Toast.makeText(this, "请输入用户ID", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // A static field, so the id lasts only while the app process does; nothing here saves
            // it.
            RetrofitHelper.userid = userid;
            finish();
        }
    }
}
