/*
 * Backs a grid of face-down cards for a once-per-day draw, keyed on the date string held in
 * CardActivity.cardopen. A tap on a day with no draw flips the card with setRotate and opens a
 * BrandDialog for that card's label. It then records today's date, the grid position and the label
 * location through SPUtil. Once today's draw exists, tapping the same card reopens its dialog and
 * any other card shows a toast. Label locations that have been flipped collect in positions, and
 * getView repaints those cells with the matching icons image when they are rebound.
 */
package com.qualatro.moequest.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.qualatro.moequest.dialog.BrandDialog;
import com.qualatro.moequest.module.juben.CardActivity;
import com.qualatro.moequest.utils.Label;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.view.RotateAnimation;
import com.msc.juben.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BrandAdapter extends BaseAdapter {
	List<Label> labels;
	Context context;
	/**
	 * Raw list of label locations already turned face up; contains compares the boxed ints by
	 * value.
	 */
	ArrayList positions = new ArrayList();
	LinearLayout dialogBackGroud;
	/**
	 * Stays 0 until the first flip from either getView or a click, then 1, so the flip animation
	 * and dialog run at most once per adapter instance however often getView is called.
	 */
	int opennum = 0;
	
	public BrandAdapter(Context context, List<Label> labels, LinearLayout dialogBackGroud){
		this.context = context;
		this.labels = labels;
		this.dialogBackGroud = dialogBackGroud;
	}
	@Override
	public int getCount() {
		return labels.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	//将brand_gridview_item中的内容显示到页面上
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.brand_gridview_item, parent, false);
			holder = new Holder();
			holder.item = convertView.findViewById(R.id.brand_gridview_item_iv);
			holder.layout = convertView.findViewById(R.id.brand_gridview_item_layout);
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}

		/*
		 * 在这里会进行卡片是否为本日抽卡的判断，从而进行不同显示：
		 * 如果是本日抽取过卡，且抽卡位置为本卡，则正常显示卡片。
		 * 如果是本日抽取过卡，且抽卡位置不是本卡，则使用为翻开侧卡面。
		 * 如果是非本日抽取过卡，则都使用未翻开侧卡面。
		 * 
		 */
		if (CardActivity.cardopen.equals(getNowDate())) {
			// Both reads default to -1, which never equals a grid index, so missing preferences
			// fall to the face-down branch.
			int drawnPosition = (int)SPUtil.get(context, "sp_card_position", -1);
			int labelLocation = (int)SPUtil.get(context, "sp_card_location", -1);
			if (drawnPosition == position) {
				if (opennum == 0) {
					setRotate(holder.layout, labelLocation);
					// The dialog receives location plus one; for a stored location 3 it gets 4.
					// Unlike the click path, the label text passed here is empty.
					new BrandDialog(context, labelLocation+1, "", dialogBackGroud).show();
					opennum = 1;
				}
			}else {
				holder.layout.setBackgroundResource(R.drawable.item_common_backgroud);
				holder.item.setImageBitmap(
						BitmapFactory.decodeResource(context.getResources(), R.drawable.brand_item_query));
			}
		}else {
			holder.layout.setBackgroundResource(R.drawable.item_common_backgroud);
			holder.item.setImageBitmap(
					BitmapFactory.decodeResource(context.getResources(), R.drawable.brand_item_query));
		}


		holder.layout.setBackgroundResource(R.drawable.item_common_backgroud);
		holder.item.setImageBitmap(
				BitmapFactory.decodeResource(context.getResources(), R.drawable.brand_item_query));

		
		/*
		 * 点击某sidecard，执行的操作
		 */
		holder.layout.setOnClickListener(new View.OnClickListener() {
			//在这里进行卡片是否为本日抽卡的判断，从而进行不同的事件处理：
			//如果是本日抽取过卡，且抽卡位置为本卡，点击卡片就会自动弹出抽取的梗，没有其他常规操作。
			//如果是本日抽取过卡，且抽卡位置不是本卡，点击卡片会提示本日已定，无法抽取。.
			//如果是非本日抽取过卡，则为常规点击抽卡操作
			@Override
			public void onClick(View v) {
				// The listener is attached to holder.layout, a RelativeLayout, so this check
				// passes for the card cells.
				if (v instanceof RelativeLayout) {
					// Compares stored and current "yyyy-MM-dd" strings; a draw saved on any
					// earlier day does not match, so a fresh draw is allowed.
					if (CardActivity.cardopen.equals(getNowDate())) {
						int drawnPosition = (int)SPUtil.get(context, "sp_card_position", -1);
						int labelLocation = (int)SPUtil.get(context, "sp_card_location", -1);
						if (drawnPosition == position) {
							new BrandDialog(context, labelLocation+1, labels.get(position).getValue(), dialogBackGroud).show();
						}else {
							Toast.makeText(context, "今日已定，积极面对，明天再来吧！", Toast.LENGTH_SHORT).show();
						}
					}else {
						if (opennum == 0) {
							setRotate(v, labels.get(position).getLocation());
							new BrandDialog(context, labels.get(position).getLocation()+1, labels.get(position).getValue(), dialogBackGroud).show();
							opennum = 1;
						}
						// The date is written first and then read back into the static
						// CardActivity.cardopen, so later taps the same day take the already-drawn
						// branch without reloading preferences.
						SPUtil.put(context, "sp_card_open", getNowDate());
						CardActivity.cardopen =  (String)SPUtil.get(context, "sp_card_open", "0");
						// Grid position and label location are stored separately because they
						// differ: position 2 holding location 17 stores 2 and 17, and the dialog
						// gets 18.
						SPUtil.put(context, "sp_card_position", position);
						SPUtil.put(context, "sp_card_location", labels.get(position).getLocation());

					}
				}
			}
		});

		// Locations enter positions only 405 ms into a flip, so only cells rebound after that are
		// painted face up here. icons has 50 entries, so a location must be 0 to 49.
		if (positions.contains(labels.get(position).getLocation())) {
			holder.layout.setBackgroundResource(R.drawable.item_common_red_backgroud);
			((ImageView)holder.layout.findViewById(R.id.brand_gridview_item_iv)).setImageBitmap(
					BitmapFactory.decodeResource(
							context.getResources(), icons[labels.get(position).getLocation()]));
		}
		
		return convertView;
	}

	/**
	 * 旋转动画图片变换
	 */
	public void setRotate(final View layout, final int position) {
		// The pivot is the view's centre. Both sizes are 0 if the view has not been laid out yet.
		float centerX = layout.getWidth() / 2.0f;
		float centerY = layout.getHeight() / 2.0f;
		RotateAnimation rotation = new RotateAnimation(centerX, centerY, true);
		rotation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				//动画开始405毫秒后将图片变为正常卡面
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						layout.setBackgroundResource(R.drawable.item_common_red_backgroud);
						((ImageView)layout.findViewById(R.id.brand_gridview_item_iv)).setImageBitmap(
								BitmapFactory.decodeResource(
										context.getResources(), CardActivity.labelimgs[position]));
						positions.add(position);
					}
				},405);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {}

		});
		// Keeps the rotated transform applied after the animation ends instead of snapping back.
		rotation.setFillAfter(true);
		layout.startAnimation(rotation);
	}
	
	public String getNowDate() {
    	// The date uses the default time zone, so the daily reset follows the device's local
    	// midnight.
    	return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
	
	/**
	 * Cached in each inflated view's tag so recycled rows skip the findViewById lookups.
	 */
	class Holder{
		ImageView item;
		RelativeLayout layout;
	}
	
	//R.drawable文件夹中的卡面图片
	private int[] icons = { R.drawable.card_item_1, R.drawable.card_item_2, R.drawable.card_item_3,
							R.drawable.card_item_4, R.drawable.card_item_5, R.drawable.card_item_6, 
							R.drawable.card_item_7, R.drawable.card_item_8, R.drawable.card_item_9, 
							R.drawable.card_item_10, R.drawable.card_item_11, R.drawable.card_item_12,
							R.drawable.card_item_13, R.drawable.card_item_14, R.drawable.card_item_15,
							R.drawable.card_item_16, R.drawable.card_item_17, R.drawable.card_item_18, 
							R.drawable.card_item_19, R.drawable.card_item_20, R.drawable.card_item_21, 
							R.drawable.card_item_22, R.drawable.card_item_23, R.drawable.card_item_24, 
							R.drawable.card_item_25, R.drawable.card_item_26, R.drawable.card_item_27, 
							R.drawable.card_item_28, R.drawable.card_item_29, R.drawable.card_item_30, 
							R.drawable.card_item_31, R.drawable.card_item_32, R.drawable.card_item_33, 
							R.drawable.card_item_34, R.drawable.card_item_35, R.drawable.card_item_36, 
							R.drawable.card_item_37, R.drawable.card_item_38, R.drawable.card_item_39,
							R.drawable.card_item_40, R.drawable.card_item_41, R.drawable.card_item_42,
							R.drawable.card_item_43, R.drawable.card_item_44, R.drawable.card_item_45, 
							R.drawable.card_item_46, R.drawable.card_item_47, R.drawable.card_item_48,
							R.drawable.card_item_49, R.drawable.card_item_50};
	
	
}
