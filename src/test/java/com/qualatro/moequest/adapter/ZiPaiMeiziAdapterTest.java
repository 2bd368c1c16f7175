package com.qualatro.moequest.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.qualatro.moequest.Screens;
import com.qualatro.moequest.TestServer;
import com.qualatro.moequest.model.meizitu.MeiziTu;
import com.msc.juben.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZiPaiMeiziAdapterTest {

    @Test
    public void bindsEachImageUrlIntoItsRow() throws Exception {
        TestServer.start();
        // A bare Activity only hosts the list, so no app screen or its own loading is involved.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        List<MeiziTu> images = new ArrayList<>();
        for (String name : new String[] {"e1", "e2"}) {
            MeiziTu image = new MeiziTu();
            image.setImageurl("http://127.0.0.1:8089/images/" + name + ".png");
            images.add(image);
        }
        recyclerView.setAdapter(new ZiPaiMeiziAdapter(recyclerView, images));
        activity.setContentView(recyclerView);
        Screens.idle();

        assertEquals(2, recyclerView.getChildCount());
        for (int i = 0; i < images.size(); i++) {
            ImageView row = recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_home_img);
            // The url is stored as a tag keyed by R.string.app_name.
            assertEquals(images.get(i).getImageurl(), row.getTag(R.string.app_name));
            assertEquals(images.get(i).getImageurl(), ViewCompat.getTransitionName(row));
            // Images load off the main thread, so the test polls until the drawable's intrinsic
            // width is 80, which the placeholder's 64 below cannot match.
            Screens.waitFor(() -> row.getDrawable() != null && row.getDrawable().getIntrinsicWidth() == 80);
        }

        // A row bound again to another image shows the placeholder, not the image it held.
        images.get(0).setImageurl("http://127.0.0.1:8089/images/none.png");
        RecyclerView.ViewHolder first = recyclerView.findViewHolderForAdapterPosition(0);
        // Binds the held row directly, without a notify, so the same ImageView is reused for the
        // new url.
        recyclerView.getAdapter().bindViewHolder(first, 0);
        ImageView row = first.itemView.findViewById(R.id.item_home_img);
        Screens.waitFor(() -> row.getDrawable() != null && row.getDrawable().getIntrinsicWidth() == 64);
    }
}
