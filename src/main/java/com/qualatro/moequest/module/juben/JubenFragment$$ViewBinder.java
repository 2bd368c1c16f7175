/*
 * Connects JubenFragment's eleven view fields to the views of an inflated layout and releases them
 * again. bind looks up each id in source through the ButterKnife Finder, which fails with the
 * quoted field description if the view is absent. It then casts the view to the field's declared
 * type and stores it on target. unbind sets the same eleven fields to null, so the fragment must
 * not touch them after that until bind runs again.
 */
package com.qualatro.moequest.module.juben;

import android.view.View;

import butterknife.ButterKnife;

import com.msc.juben.R;

public class JubenFragment$$ViewBinder<T extends JubenFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair follows the same order: first the required lookup, then castView, whose
    // description string names the field in the error raised when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.home_banner0, "field 'homeBanner0'");
    target.homeBanner0 = finder.castView(view, R.id.home_banner0, "field 'homeBanner0'");
    view = finder.findRequiredView(source, R.id.banner1_rl, "field 'banner1_rl'");
    target.banner1_rl = finder.castView(view, R.id.banner1_rl, "field 'banner1_rl'");
    view = finder.findRequiredView(source, R.id.card_logo, "field 'card_logo'");
    target.card_logo = finder.castView(view, R.id.card_logo, "field 'card_logo'");
    view = finder.findRequiredView(source, R.id.item1_ll, "field 'item1_ll'");
    target.item1_ll = finder.castView(view, R.id.item1_ll, "field 'item1_ll'");
    view = finder.findRequiredView(source, R.id.item2_ll, "field 'item2_ll'");
    target.item2_ll = finder.castView(view, R.id.item2_ll, "field 'item2_ll'");
    view = finder.findRequiredView(source, R.id.item3_ll, "field 'item3_ll'");
    target.item3_ll = finder.castView(view, R.id.item3_ll, "field 'item3_ll'");
    view = finder.findRequiredView(source, R.id.item5_ll, "field 'item5_ll'");
    target.item5_ll = finder.castView(view, R.id.item5_ll, "field 'item5_ll'");
    view = finder.findRequiredView(source, R.id.item6_ll, "field 'item6_ll'");
    target.item6_ll = finder.castView(view, R.id.item6_ll, "field 'item6_ll'");
    view = finder.findRequiredView(source, R.id.item4_rl, "field 'item4_rl'");
    target.item4_rl = finder.castView(view, R.id.item4_rl, "field 'item4_rl'");
    view = finder.findRequiredView(source, R.id.hi_ll, "field 'hi_ll'");
    target.hi_ll = finder.castView(view, R.id.hi_ll, "field 'hi_ll'");
    view = finder.findRequiredView(source, R.id.best_juben_rl, "field 'best_juben_rl'");
    target.best_juben_rl = finder.castView(view, R.id.best_juben_rl, "field 'best_juben_rl'");
  }

  @Override public void unbind(T target) {
    // Clearing every field drops the fragment's references to the old view tree.
    target.homeBanner0 = null;
    target.banner1_rl = null;
    target.card_logo = null;
    target.item1_ll = null;
    target.item2_ll = null;
    target.item3_ll = null;
    target.item5_ll = null;
    target.item6_ll = null;
    target.item4_rl = null;
    target.hi_ll = null;
    target.best_juben_rl = null;
  }
}
