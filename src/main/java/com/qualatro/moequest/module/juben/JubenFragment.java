/*
 * Drives a home tab of tiles that each open another screen, plus a marker showing whether a card
 * was opened today. initViews loads the banner image with a rounded transform and registers this
 * fragment as the click listener of nine views. onClick then chooses the target activity by view
 * id. onResume compares a stored date string with today's date from getNowDate and shows or hides
 * card_logo, so the marker is checked again each time the fragment resumes.
 */
package com.qualatro.moequest.module.juben;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.module.user.ContactActivity;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.widget.GlideRoundImage;
import com.msc.juben.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import butterknife.Bind;

public class JubenFragment extends RxBaseFragment implements View.OnClickListener {

	/**
	 * JubenFragment$$ViewBinder fills these fields from the layout returned by getLayoutId;
	 * card_logo is the only bound view that gets no click listener.
	 */
	@Bind (R.id.home_banner0) ImageView homeBanner0;
	@Bind (R.id.banner1_rl) RelativeLayout banner1_rl;
	@Bind (R.id.card_logo) ImageView card_logo;
	@Bind (R.id.item1_ll) LinearLayout item1_ll;
	@Bind (R.id.item2_ll) LinearLayout item2_ll;
	@Bind (R.id.item3_ll) LinearLayout item3_ll;
	@Bind (R.id.item5_ll) LinearLayout item5_ll;
	@Bind (R.id.item6_ll) LinearLayout item6_ll;
	@Bind (R.id.item4_rl) RelativeLayout item4_rl;
	@Bind(R.id.hi_ll) LinearLayout hi_ll;
	@Bind (R.id.best_juben_rl) RelativeLayout best_juben_rl;


	public static JubenFragment newInstance() {
		return new JubenFragment();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_juben;
	}

	@Override
	public void initViews() {
		Glide.with(getActivity()).load(R.mipmap.juben_banner2).transform(new GlideRoundImage(getActivity(), 10)).into(
				homeBanner0);
		banner1_rl.setOnClickListener(this);
		item1_ll.setOnClickListener(this);
		item2_ll.setOnClickListener(this);
		item3_ll.setOnClickListener(this);
		item4_rl.setOnClickListener(this);
		item5_ll.setOnClickListener(this);
		item6_ll.setOnClickListener(this);
		hi_ll.setOnClickListener(this);
		best_juben_rl.setOnClickListener(this);
	}


	@Override
	public void onClick(View view) {
		// The six item views open QuestionListActivity with a string type of "1" to "6" in item
		// order. The other three open CardActivity, HiActivity, or ContactActivity with type
		// "message". An id not listed here does nothing.
		switch (view.getId()) {
			case R.id.item1_ll:
				Intent intent6 = new Intent(getActivity(), QuestionListActivity.class);
				intent6.putExtra("type", "1");
				startActivity(intent6);
				break;
			case R.id.item2_ll:
				Intent intent7 = new Intent(getActivity(), QuestionListActivity.class);
				intent7.putExtra("type", "2");
				startActivity(intent7);
				break;
			case R.id.item3_ll:
				Intent intent8 = new Intent(getActivity(), QuestionListActivity.class);
				intent8.putExtra("type", "3");
				startActivity(intent8);
				break;
			case R.id.item4_rl:
				Intent intent9 = new Intent(getActivity(), QuestionListActivity.class);
				intent9.putExtra("type", "4");
				startActivity(intent9);
				break;
			case R.id.item5_ll:
				Intent intent10 = new Intent(getActivity(), QuestionListActivity.class);
				intent10.putExtra("type", "5");
				startActivity(intent10);
				break;
			case R.id.item6_ll:
				Intent intent11 = new Intent(getActivity(), QuestionListActivity.class);
				intent11.putExtra("type", "6");
				startActivity(intent11);
				break;
			case R.id.banner1_rl:
				Intent intent2 = new Intent(getActivity(), CardActivity.class);
				startActivity(intent2);
				break;
			case R.id.hi_ll:
				Intent intent3 = new Intent(getActivity(), HiActivity.class);
				startActivity(intent3);
				break;
			case R.id.best_juben_rl:
				Intent intent = new Intent(getActivity(), ContactActivity.class);
				intent.putExtra("type", "message");
				startActivity(intent);
				break;

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The stored value defaults to "0", which never equals a yyyy-MM-dd string, so with
		// nothing saved the logo stays hidden.
		String date = (String) SPUtil.get(getActivity(), "sp_card_open", "0");
		String today = getNowDate();
		if (date.equals(today)){
			// This is read only when the date matches. The stored index selects an entry of
			// CardActivity.labelimgs and must lie inside that array; for example, 0 picks its
			// first image.
			int location = (Integer) SPUtil.get(getActivity(), "sp_card_location", 0);
			card_logo.setVisibility(View.VISIBLE);
			card_logo.setImageBitmap(BitmapFactory.decodeResource(getResources(), CardActivity.labelimgs[location]));
		}else{
			card_logo.setVisibility(View.GONE);
		}
	}

	/**
	 * Formats the current time with the device's default time zone and locale; onResume compares
	 * the result with the stored value by plain string equality.
	 */
	public String getNowDate() {
		//指定模式为  年-月-日  如：2014-11-06
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date());
	}
}
