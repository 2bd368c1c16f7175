/*
 * Builds both tab fragments once and swaps them into main_container when a tab is tapped, marking
 * the tapped tab selected. The first-open flag is a string in shared preferences, "0" until this
 * screen first runs.
 */
package com.qualatro.moequest.module.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.juben.JubenFragment;
import com.qualatro.moequest.module.juben.MoreFragment;
import com.qualatro.moequest.utils.SPUtil;
import com.msc.juben.R;

/**
 * The launcher: the home tab and the category tab under a two-tab bar. The first open is
 * stored, so that later starts of the app set up its SDKs.
 */
public class MainActivity extends RxBaseActivity implements View.OnClickListener
{

    private TextView homeTab;

    private TextView moreTab;

    private Fragment[] fragments;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {

        // SPUtil.get returns a String because the default is a String; a missing key reads as "0",
        // so the flag is written only once and later starts skip the write.
        if ("0".equals(SPUtil.get(this, "sp_first_open", "0")))
        {
            SPUtil.put(this, "sp_first_open", "1");
        }
        // The array order fixes the tab indexes: 0 is the home tab and 1 is the category tab.
        fragments = new Fragment[] {JubenFragment.newInstance(), MoreFragment.newInstance()};
        homeTab = findViewById(R.id.tab_home_tv);
        moreTab = findViewById(R.id.tab_more_tv);
        homeTab.setOnClickListener(this);
        moreTab.setOnClickListener(this);
        switchTab(0);
    }

    @Override
    public void initToolBar()
    {
    }

    private void switchTab(int index)
    {

        // replace removes whatever fragment is in the container and adds this one; the same
        // instances are reused on every switch, so switching back shows the same fragment object.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragments[index]).commit();
        homeTab.setSelected(index == 0);
        moreTab.setSelected(index == 1);
    }

    @Override
    public void onClick(View view)
    {

        switch (view.getId())
        {
            case R.id.tab_home_tv:
                switchTab(0);
                break;
            case R.id.tab_more_tv:
                switchTab(1);
                break;
        }
    }
}
