/*
 * Shows a list of Essay entries as cards, each with a title and an optional picture whose URL is
 * held in essayContent. onCreateViewHolder inflates item_more into an ItemViewHolder, and
 * onBindViewHolder fills it from the entry at the same position. getItemCount sizes the list from
 * the one the constructor receives. The picture is loaded with Glide, and the image view carries
 * the URL both as a tag and as its transition name.
 */
package com.qualatro.moequest.adapter;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.model.Essay.Essay;
import com.qualatro.moequest.widget.RatioImageView;
import com.msc.juben.R;

import java.util.ArrayList;
import java.util.List;

public class MoreAdapter extends AbsRecyclerViewAdapter {

    private List<Essay> essayList = new ArrayList<>();

    /**
     * Keeps the caller's list by reference rather than copying it, so later edits to that list
     * appear on the next refresh. The list must not be null, because getItemCount calls size() on
     * it.
     */
    public MoreAdapter(RecyclerView recyclerView, List<Essay> essayList) {
        super(recyclerView);
        this.essayList = essayList;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is handed to the base class before getContext() is used here and in
        // onBindViewHolder.
        bindContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(this.getContext()).inflate(R.layout.item_more, parent, false));
    }

    @Override
    public void onBindViewHolder(final ClickableViewHolder holder, final int position) {
        if(holder instanceof ItemViewHolder){
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.mTitle.setText(essayList.get(position).essayTitle);
            // An empty essayContent means the entry has no picture, so the image view is set to
            // GONE and takes no space. essayContent must not be null, or equals throws.
            if(essayList.get(position).essayContent.equals("")){
                itemViewHolder.mImg.setVisibility(View.GONE);
            }else {
                // The view is reset to VISIBLE because a recycled holder may have been hidden
                // while it showed an entry without a picture.
                itemViewHolder.mImg.setVisibility(View.VISIBLE);
                Glide.with(this.getContext())
                        .load(essayList.get(position).essayContent)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.placeholder_image)
                        .into(itemViewHolder.mImg)
                        .getSize(new SizeReadyCallback() {
                            @Override
                            public void onSizeReady(int width, int height) {
                                // Once Glide reports the target size, the whole row is made
                                // visible if it is not already shown.
                                if(!itemViewHolder.item.isShown()){
                                    itemViewHolder.item.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                // The tag is keyed by the resource id R.string.app_name, so code that later holds
                // this view can read the URL back.
                itemViewHolder.mImg.setTag(R.string.app_name, essayList.get(position).essayContent);
                ViewCompat.setTransitionName(itemViewHolder.mImg, essayList.get(position).essayContent);
            }
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return essayList.size();
    }


    public class ItemViewHolder extends AbsRecyclerViewAdapter.ClickableViewHolder {
        public TextView mTitle;
        public TextView mContent;
        public TextView mTime;
        public RatioImageView mImg;
        public View item;

        public ItemViewHolder(View view) {
            super(view);
            this.item=view;
            mTitle=$(R.id.item_essay_title);
            mContent=$(R.id.item_essay_content);
            mTime=$(R.id.item_essay_time);
            mImg=$(R.id.item_img);
            // Passes a 400 by 200 size, a 2:1 width-to-height ratio, to the image view.
            mImg.setOriginalSize(400,200);
        }
    }
}
