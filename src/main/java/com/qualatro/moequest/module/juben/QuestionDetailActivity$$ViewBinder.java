/*
 * Looks up each of the detail screen's views by resource id in the given source, casts it to the
 * field's type and stores it in the matching field of the activity; unbind later clears those same
 * fields. The quoted field name passed with each lookup is only used by ButterKnife to build its
 * error message.
 */
package com.qualatro.moequest.module.juben;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.msc.juben.R;

public class QuestionDetailActivity$$ViewBinder<T extends QuestionDetailActivity> implements ButterKnife.ViewBinder<T>
{

  /**
   * Every view here is required: findRequiredView throws if the id is absent from the source, so
   * the layout must contain all nine ids before the activity's code can use these fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {

    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'essaytitleTv'");
    target.essaytitleTv = finder.castView(view, R.id.tvTitle, "field 'essaytitleTv'");
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.essay_time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.essay_time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.essay_wv, "field 'essayWv'");
    target.essayWv = finder.castView(view, R.id.essay_wv, "field 'essayWv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftIv'");
    target.leftIv = finder.castView(view, R.id.ivLeftIv, "field 'leftIv'");
    view = finder.findRequiredView(source, R.id.ivRightIv, "field 'rightIv'");
    target.rightIv = finder.castView(view, R.id.ivRightIv, "field 'rightIv'");
    view = finder.findRequiredView(source, R.id.anwser_tv, "field 'anwser_tv'");
    target.anwser_tv = finder.castView(view, R.id.anwser_tv, "field 'anwser_tv'");
    view = finder.findRequiredView(source, R.id.anwser_content_ll, "field 'anwser_content_ll'");
    target.anwser_content_ll = finder.castView(view, R.id.anwser_content_ll, "field 'anwser_content_ll'");
    view = finder.findRequiredView(source, R.id.anwser_content_tv, "field 'anwser_content_tv'");
    target.anwser_content_tv = finder.castView(view, R.id.anwser_content_tv, "field 'anwser_content_tv'");
  }

  /**
   * Sets each field bound above back to null so the activity no longer holds views once unbound;
   * any field added to bind must also be cleared here.
   */
  @Override public void unbind(T target)
  {

    target.essaytitleTv = null;
    target.titleTv = null;
    target.timeTv = null;
    target.essayWv = null;
    target.leftIv = null;
    target.rightIv = null;
    target.anwser_tv = null;
    target.anwser_content_ll = null;
    target.anwser_content_tv = null;
  }
}
