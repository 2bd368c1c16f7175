/*
 * Runs the screen set-up in a fixed order: the layout, the ButterKnife binding, the subclass's
 * initViews, then initToolBar.
 */
package com.qualatro.moequest.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.msc.juben.R;

import butterknife.ButterKnife;

/**
 * Base of the screens: sets the layout, binds its views with ButterKnife, then lets the screen set
 * itself up.
 */
public abstract class RxBaseActivity extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        // Must come before binding, since ButterKnife looks the views up in the layout just set.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        // Runs after initViews, so the toolbar set-up may use views or fields that initViews
        // prepared.
        initToolBar();
    }

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    public abstract void initToolBar();

    /**
     * Shows the title and the back arrow, which closes the screen, in the toolbar.
     */
    protected void initBackToolBar(String title)
    {

        // The layout must contain ivLeftIv and tool_title_tv; without them these lookups return
        // null and the calls made on them throw.
        View back = findViewById(R.id.ivLeftIv);
        back.setBackgroundResource(R.mipmap.icon_back);
        back.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {

                finish();
            }
        });
        ((TextView) findViewById(R.id.tool_title_tv)).setText(title);
    }
}
