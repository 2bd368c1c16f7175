/*
 * Reads the title and text, checks that both are non-empty after trimming, and posts them on an IO
 * thread while the result is handled on the main thread. Success broadcasts the reload action and
 * closes the screen. Failure shows a snackbar and keeps the screen open with what was typed.
 */
package com.qualatro.moequest.module.letter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SnackbarUtil;
import com.msc.juben.R;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Writes a story: sends its title and text to the server, then tells the stories list to reload
 * and closes.
 */
public class EditLetterActivity extends RxBaseActivity implements View.OnClickListener
{

    private EditText titleEt;

    private EditText contentEt;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_edit_letter;
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {

        titleEt = findViewById(R.id.letter_title_et);
        contentEt = findViewById(R.id.letter_content_et);
        findViewById(R.id.letter_send_btn).setOnClickListener(this);
    }

    @Override
    public void initToolBar()
    {

        initBackToolBar("写趣事");
    }

    private void send()
    {

        // Trimmed first, so a field of only spaces counts as empty and is refused.
        String title = titleEt.getText().toString().trim();
        String text = contentEt.getText().toString().trim();
        if (title.equals("") || text.equals(""))
        {
            Toast.makeText(this, "标题和内容都不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Uses the stories cid "1341"; the request runs on the IO scheduler and its callbacks run
        // on the main thread, where views may be touched.
        RetrofitHelper.getEssayApi().addEssayApi("1341", "0", title, text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>()
                {

                    @Override
                    public void call(ResponseBody responseBody)
                    {

                        // Any successful response counts and the body is not read; an HTTP error
                        // status reaches the error callback instead, through the RxJava call
                        // adapter.
                        sendBroadcast(new Intent("com.msc.juben.lielist"));
                        finish();
                    }
                }, new Action1<Throwable>()
                {

                    @Override
                    public void call(Throwable throwable)
                    {

                        // The snackbar is anchored to the title field, and the screen stays open
                        // so the user can send again.
                        SnackbarUtil.showMessage(titleEt, getString(R.string.error_message));
                    }
                });
    }

    @Override
    public void onClick(View view)
    {

        send();
    }
}
