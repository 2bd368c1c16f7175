/*
 * Lists Essay entries as text rows with a title, a plain-text body and a shortened time. Each row
 * is inflated from item_question in onCreateViewHolder and filled by position in onBindViewHolder
 * from the list the constructor receives. The body is hidden when the entry has no content.
 */
package com.qualatro.moequest.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.model.Essay.Essay;
import com.msc.juben.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends AbsRecyclerViewAdapter {

    private List<Essay> essayList = new ArrayList<>();

    public QuestionAdapter(RecyclerView recyclerView, List<Essay> essayList) {
        super(recyclerView);
        this.essayList = essayList;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        bindContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(this.getContext()).inflate(R.layout.item_question, parent, false));
    }

    @Override
    public void onBindViewHolder(final ClickableViewHolder holder, final int position) {
        if(holder instanceof ItemViewHolder){
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.mTitle.setText(essayList.get(position).essayTitle);
            // Empty content hides the body with GONE. The else branch resets VISIBLE for holders
            // recycled from a hidden row. essayContent must be non-null, or equals throws.
            if(essayList.get(position).essayContent.equals("")){
                itemViewHolder.mContent.setVisibility(View.GONE);
            }else {
                itemViewHolder.mContent.setVisibility(View.VISIBLE);
                // Html.fromHtml parses the stored markup, and toString drops the styling to keep
                // only the text. trim then strips leading and trailing whitespace, so "<p>Hi</p>"
                // ends up as "Hi".
                itemViewHolder.mContent.setText(Html.fromHtml(essayList.get(position).essayContent).toString().trim());
            }
            // Keeps only the first 11 characters of essayTime. A time string shorter than 11
            // characters throws StringIndexOutOfBoundsException, so stored times must be at least
            // that long.
            itemViewHolder.mTime.setText(essayList.get(position).essayTime.substring(0,11));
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
        public View item;

        public ItemViewHolder(View view) {
            super(view);
            this.item=view;
            mTitle=$(R.id.item_essay_title);
            mContent=$(R.id.item_essay_content);
            mTime=$(R.id.item_essay_time);
        }
    }
}
