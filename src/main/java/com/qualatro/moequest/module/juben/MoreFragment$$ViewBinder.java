/*
 * Binds MoreFragment's title text view and three button layouts from source by id, failing with
 * the quoted field name if a view is missing or of the wrong type; unbind clears those four fields
 * again.
 */
package com.qualatro.moequest.module.juben;

import android.view.View;

import butterknife.ButterKnife;

import com.msc.juben.R;

public class MoreFragment$$ViewBinder<T extends MoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.item0_btn, "field 'item0Btn'");
    target.item0Btn = finder.castView(view, R.id.item0_btn, "field 'item0Btn'");
    view = finder.findRequiredView(source, R.id.item1_btn, "field 'item1Btn'");
    target.item1Btn = finder.castView(view, R.id.item1_btn, "field 'item1Btn'");
    view = finder.findRequiredView(source, R.id.item2_btn, "field 'item2Btn'");
    target.item2Btn = finder.castView(view, R.id.item2_btn, "field 'item2Btn'");
  }

  @Override public void unbind(T target) {
    // After this the fragment's view fields stay null until the next bind.
    target.titleTv = null;
    target.item0Btn = null;
    target.item1Btn = null;
    target.item2Btn = null;
  }
}
