/*
 * Shows a grid of shuffled cards. onCreate builds a list of Label objects from the 18 static
 * titles, shuffles it, and hands it to BrandAdapter for the GridView, together with a dialog
 * background view. The title, content and image arrays are public and static, and they are kept in
 * the same order so that one position picks matching entries in all three. The back icon closes
 * the screen, and a stored "sp_card_open" value is copied into the static cardopen field.
 */
package com.qualatro.moequest.module.juben;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualatro.moequest.adapter.BrandAdapter;
import com.qualatro.moequest.utils.Label;
import com.qualatro.moequest.utils.SPUtil;
import com.msc.juben.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CardActivity extends Activity implements View.OnClickListener {
    int color;

    ImageView backIv;
    TextView titleTv;

    private GridView gridView;
    private BrandAdapter adapter;
    private List<Label> labels;
    private LinearLayout dialogBackGroud;
    private RelativeLayout adViewLayout;
    /**
     * Public and static, so the value is shared by every instance and can be read from outside
     * this class.
     */
    public static String cardopen = "0";
    private int count;
    private int countStop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
// Must run before setView, because setView passes labels to the adapter; swapping the two calls
// would give the adapter a null list.
getData();
        setView();
        // Read after the views are built, with "0" passed to SPUtil.get as the fallback; the
        // result is cast to String.
        cardopen = (String) SPUtil.get(this, "sp_card_open", "0");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setView() {
        backIv = findViewById(R.id.ivLeftIv);
        backIv.setBackgroundResource(R.mipmap.icon_back);
        backIv.setOnClickListener(this);
        titleTv = findViewById(R.id.tool_title_tv);
        titleTv.setText("翻卡片");

        adViewLayout = findViewById(R.id.brand_ad_layout);
        dialogBackGroud = findViewById(R.id.brand_dialog_backgroud);
        gridView = findViewById(R.id.brand_gridview);
        // The adapter gets the same list object that getData filled and shuffled, plus the overlay
        // layout it can use as a dialog background.
        adapter = new BrandAdapter(this, labels, dialogBackGroud);
        gridView.setAdapter(adapter);
    }

    /**
     * Builds labels from intent extras instead: "count" gives the number of cards, and "card0" up
     * to "card{count-1}" give their texts, with each Label keeping its index; with a count of zero
     * or less, no new list is made.
     */
    private void getData(Intent intent) {
        count = intent.getIntExtra("count", 0);
        if (count > 0) {
            labels = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                labels.add(new Label(i, intent.getStringExtra("card" + i)));
            }
        }

        Collections.shuffle(labels);
    }

    /**
     * Creates one Label per entry of labeltitles and uses the array index as its id, so there are
     * 18 labels with ids 0 to 17.
     */
    private void getData() {
        labels = new ArrayList<>();
        for (int i = 0; i < labeltitles.length; i++) {

            labels.add(new Label(i, labeltitles[i]));
        }
        // Shuffling changes the grid order on every creation, while each Label keeps its original
        // id; for example, the second title keeps id 1 wherever it lands.
        Collections.shuffle(labels);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled; clicks from any other view fall through and do nothing.
        switch (v.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;
            default:
                break;
        }
    }
  
      
    private static String labeltitle1 = "谨慎";  
    private static String labelconttent1 = "小心谨慎，从容选择，在纠结中觅得坦然平静。";  
    private static String labeltitle2 = "希望";  
    private static String labelconttent2 = "人生，总会有不期而遇的温暖，和生生不息的希望。";  
    private static String labeltitle3 = "温柔";  
    private static String labelconttent3 = "你若温柔地对待这个世界，终将被世界温柔以待。";  
    private static String labeltitle4 = "当下";  
    private static String labelconttent4 = "活在当下，不畏将来，不念过去，随遇而安。";  
    private static String labeltitle5 = "转运";  
    private static String labelconttent5 = "山穷水复疑无路，柳暗花明又一村。";  
    private static String labeltitle6 = "从容";  
    private static String labelconttent6 = "心若从容，无所畏惧。";  
    private static String labeltitle7 = "改变";  
    private static String labelconttent7 = "尝试改变，便拥有无限可能。";  
    private static String labeltitle8 = "勇敢";  
    private static String labelconttent8 = "从你不怕坠落的那一刻开始,天空就离你不远了。";  
    private static String labeltitle9 = "知足";  
    private static String labelconttent9 = "人之所以累，是因为什么都想得到。";  
    private static String labeltitle10 = "放下";  
    private static String labelconttent10 = "你总是回忆过去，还不是因为现在不快乐。";  
    private static String labeltitle11 = "探寻";  
    private static String labelconttent11 = "用豁达的心去遇见未知的自己。";  
    private static String labeltitle12 = "桃花";  
    private static String labelconttent12 = "你要相信，一切都是最好的安排。";  
    private static String labeltitle13 = "如愿";  
    private static String labelconttent13 = "世间所有的美好莫过于如愿";  
    private static String labeltitle14 = "坚持";  
    private static String labelconttent14 = "任何事情到最后都是好事，如果不是，说明还没到最后。";  
    private static String labeltitle15 = "佳境";  
    private static String labelconttent15 = "日子在慢慢向前，事情会慢慢变好。";  
    private static String labeltitle16 = "远方";  
    private static String labelconttent16 = "心之所向，便是远方。";  
    private static String labeltitle17 = "果断";  
    private static String labelconttent17 = "该追求的绝不犹豫，该放手的绝不挽留。";  
    private static String labeltitle18 = "快乐";  
    private static String labelconttent18 = "天空很蓝，阳光很暖，微风很甜。";  
    /**
     * The title, content and image arrays each hold 18 entries in matching order, so index 4 gives
     * the fifth title, its sentence and card_item_5.
     */
    public static String labeltitles[] = {labeltitle1, labeltitle2, labeltitle3, labeltitle4, labeltitle5, labeltitle6, labeltitle7, labeltitle8
            , labeltitle9, labeltitle10, labeltitle11, labeltitle12, labeltitle13, labeltitle14, labeltitle15, labeltitle16, labeltitle17, labeltitle18};  
    public static String labelcontents[] = {labelconttent1, labelconttent2, labelconttent3, labelconttent4, labelconttent5, labelconttent6, labelconttent7, labelconttent8,  
            labelconttent9, labelconttent10, labelconttent11, labelconttent12,labelconttent13,labelconttent14,labelconttent15,labelconttent16,labelconttent17,labelconttent18};  
    public static int labelimgs[] = {R.drawable.card_item_1,R.drawable. card_item_2, R.drawable.card_item_3, R.drawable.card_item_4, R.drawable.card_item_5, R.drawable.card_item_6,  
            R.drawable.card_item_7, R.drawable.card_item_8, R.drawable.card_item_9, R.drawable.card_item_10, R.drawable.card_item_11,R.drawable.card_item_12,  
            R.drawable.card_item_13, R.drawable.card_item_14, R.drawable.card_item_15, R.drawable.card_item_16, R.drawable.card_item_17,R.drawable.card_item_18};

    /**
     * Formats the current moment as a four-digit year, two-digit month and two-digit day joined by
     * dashes, in the device's default time zone.
     */
    public String getNowDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
