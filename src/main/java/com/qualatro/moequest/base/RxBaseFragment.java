/*
 * Splits set-up across two lifecycle calls: the view is inflated and bound in onCreateView, and
 * initViews runs in onViewCreated once that view exists.
 */
package com.qualatro.moequest.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the tabs: inflates the layout, binds its views with ButterKnife, then lets the tab set
 * itself up.
 */
public abstract class RxBaseFragment extends Fragment
{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {

        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so subclasses can use their bound views here.
        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();
}
