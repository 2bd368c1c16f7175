/*
 * Shows MeiziTu entries as rows, each a single image view loaded from the entry's URL.
 * onBindViewHolder first clears any earlier Glide request on the recycled view. It then starts a
 * full-size load whose listener also places the drawable on the view itself. Afterwards the URL is
 * written to the view's tag and transition name, and the holder is handed to the base class.
 */
package com.qualatro.moequest.adapter;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.model.meizitu.MeiziTu;
import com.msc.juben.R;

import java.util.ArrayList;
import java.util.List;

public class ZiPaiMeiziAdapter extends AbsRecyclerViewAdapter {


    private List<MeiziTu> meiziList = new ArrayList<>();

    /**
     * Keeps the caller's list by reference, not as a copy. It must be non-null, because
     * getItemCount calls size() on it.
     */
    public ZiPaiMeiziAdapter(RecyclerView recyclerView, List<MeiziTu> meiziList) {
        super(recyclerView);
        this.meiziList = meiziList;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        bindContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(this.getContext()).inflate(R.layout.item_zipai_meizi, parent, false));
    }

    @Override
    public void onBindViewHolder(final ClickableViewHolder holder, final int position) {
        if(holder instanceof ItemViewHolder){
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Clearing first cancels a load still running for the entry this holder showed before,
            // so a late result cannot land on the new row. The load that follows uses
            // crossFade(0), so the image replaces the placeholder with no fade.
            Glide.clear(itemViewHolder.mImageView);
            // Load at original size into the view, so that the clear above cancels it
            Glide.with(this.getContext())
                    .load(meiziList.get(position).getImageurl())
                    .crossFade(0)
                    .centerCrop()
                    .placeholder(R.drawable.placeholder_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<String, GlideDrawable>() {
                                  // Returning false leaves the failure unhandled here, so Glide
                                  // goes on with its own error handling for the target.
                                  @Override
                                  public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                      return false;
                                  }

                                  @Override
                                  public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                      // Sets the decoded drawable on the holder's ImageView as
                                      // soon as it is ready.
                                      itemViewHolder.mImageView.setImageDrawable(resource);
                                      // Returning false lets the view's target also receive the
                                      // resource.
                                      return false;
                                  }
                              }
                    ).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(itemViewHolder.mImageView);
                    // Stores the URL under the R.string.app_name key, so code that holds this view
                    // can read back which image it shows.
                    itemViewHolder.mImageView.setTag(R.string.app_name, meiziList.get(position).getImageurl());
                    // The URL doubles as the transition name, which keeps names distinct between
                    // rows as long as their URLs differ.
                    ViewCompat.setTransitionName(itemViewHolder.mImageView, meiziList.get(position).getImageurl());
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return meiziList.size();
    }


    public class ItemViewHolder extends AbsRecyclerViewAdapter.ClickableViewHolder {
        public ImageView mImageView;

        public ItemViewHolder(View view) {
            super(view);
            // The only child view, the image, is looked up once when the holder is built.
            mImageView=$(R.id.item_home_img);
        }
    }
}
