/*
 * Binds a list of User entries to rows that each show a name, a time, a message and a round head
 * image. Holders are created from item_mymessage in onCreateViewHolder and filled by position in
 * onBindViewHolder. The list given to the constructor is the only data source, and getItemCount
 * reads its size.
 */
package com.qualatro.moequest.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.model.user.User;
import com.msc.juben.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyMessageAdapter extends AbsRecyclerViewAdapter {

    private List<User> userList = new ArrayList<>();

    /**
     * Keeps the caller's list by reference, so edits to it show after a refresh. It must be
     * non-null, since getItemCount calls size() on it.
     */
    public MyMessageAdapter(RecyclerView recyclerView, List<User> userList) {
        super(recyclerView);
        this.userList = userList;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        bindContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(this.getContext()).inflate(R.layout.item_mymessage, parent, false));
    }

    @Override
    public void onBindViewHolder(final ClickableViewHolder holder, final int position) {
        if(holder instanceof ItemViewHolder){
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.mNameTv.setText(userList.get(position).getUsername());
            itemViewHolder.mTimeTv.setText(userList.get(position).getTime());
            itemViewHolder.mMessageTv.setText(userList.get(position).getMessage());
            // Each bind starts a new Glide load into the same CircleImageView. Glide replaces any
            // earlier request on that view, so a recycled row gets the head image of its new
            // position. No placeholder is set.
            Glide.with(this.getContext())
                    .load(userList.get(position).getHeadimage())
                    .into(itemViewHolder.mCircleImageView);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }


    public class ItemViewHolder extends AbsRecyclerViewAdapter.ClickableViewHolder {
        public CircleImageView mCircleImageView;
        public TextView mNameTv;
        public TextView mMessageTv;
        public TextView mTimeTv;
        public View item;

        public ItemViewHolder(View view) {
            super(view);
            // item keeps the whole row view. The four child views are looked up once here, so each
            // bind only sets their contents.
            this.item=view;
            mCircleImageView=$(R.id.headimg_iv);
            mNameTv=$(R.id.name_tv);
            mMessageTv=$(R.id.message_tv);
            mTimeTv=$(R.id.time_tv);
        }
    }
}
