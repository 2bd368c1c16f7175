/*
 * Binds HiActivity's five view fields to their layout views by id. bind looks each one up in
 * source through the finder and casts it to the field's type, and unbind sets all five back to
 * null.
 */
package com.qualatro.moequest.module.juben;

import butterknife.ButterKnife;

import com.msc.juben.R;

public class HiActivity$$ViewBinder<T extends HiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the field when the id is absent from source, so
    // each of these ids has to exist there.
    target.mSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycle, "field 'mRecyclerView'"), R.id.recycle, "field 'mRecyclerView'");
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'"), R.id.tool_title_tv, "field 'titleTv'");
    target.rightIv = finder.castView(finder.findRequiredView(source, R.id.ivRightIv, "field 'rightIv'"), R.id.ivRightIv, "field 'rightIv'");
    target.leftIv = finder.castView(finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftIv'"), R.id.ivLeftIv, "field 'leftIv'");
  }

  @Override
  public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.titleTv = null;
    target.rightIv = null;
    target.leftIv = null;
  }
}
