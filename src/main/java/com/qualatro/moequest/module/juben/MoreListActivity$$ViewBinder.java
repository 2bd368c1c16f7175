/*
 * Fills MoreListActivity's six view fields: the swipe-refresh container, the recycler list, the
 * toolbar title, the left and right toolbar icons and the toolbar layout. Each id is looked up as
 * a required view and cast to the field type, so bind fails with the quoted field description if a
 * layout lacks one or holds a different view type. unbind nulls all six.
 */
package com.qualatro.moequest.module.juben;

import android.view.View;

import butterknife.ButterKnife;

import com.msc.juben.R;

public class MoreListActivity$$ViewBinder<T extends MoreListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivRightIv, "field 'rightIv'");
    target.rightIv = finder.castView(view, R.id.ivRightIv, "field 'rightIv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftIv'");
    target.leftIv = finder.castView(view, R.id.ivLeftIv, "field 'leftIv'");
    view = finder.findRequiredView(source, R.id.toobar_ll, "field 'toobar_ll'");
    target.toobar_ll = finder.castView(view, R.id.toobar_ll, "field 'toobar_ll'");
  }

  @Override public void unbind(T target) {
    // References are dropped here, so the activity's callbacks must not use these views
    // afterwards.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.titleTv = null;
    target.rightIv = null;
    target.leftIv = null;
    target.toobar_ll = null;
  }
}
