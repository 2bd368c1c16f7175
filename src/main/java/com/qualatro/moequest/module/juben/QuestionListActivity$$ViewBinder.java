/*
 * Looks up the list screen's refresh layout, RecyclerView and toolbar views by resource id in the
 * given source and stores each, cast to its field type, in the matching field of the activity;
 * unbind clears the same fields.
 */
package com.qualatro.moequest.module.juben;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.msc.juben.R;

public class QuestionListActivity$$ViewBinder<T extends QuestionListActivity> implements ButterKnife.ViewBinder<T>
{

  /**
   * Each lookup is required: findRequiredView throws if the layout lacks the id, so all six ids
   * must exist in the list layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {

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

  /**
   * Nulls every field set in bind so the activity stops holding its views; a field added to bind
   * needs a matching line here.
   */
  @Override public void unbind(T target)
  {

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.titleTv = null;
    target.rightIv = null;
    target.leftIv = null;
    target.toobar_ll = null;
  }
}
