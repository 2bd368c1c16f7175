/*
 * Binds a list of Essay rows into item_essay rows: the title, the content as plain text, and the
 * first 11 characters of the time. The adapter keeps the caller's list itself, so the caller
 * changes that list and then notifies the adapter. Taps on a row go through the base class.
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

public class LetterAdapter extends AbsRecyclerViewAdapter
{

    /**
     * After construction this holds the caller's list object, and getItemCount and binding read it
     * live.
     */
    private List<Essay> essayList = new ArrayList<>();

    public LetterAdapter(RecyclerView recyclerview, List<Essay> essayList)
    {
        super(recyclerview);
        this.essayList = essayList;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Stores the parent's context in the base class before getContext() is used for the
        // inflater on the next line.
        bindContext(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_essay, parent, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position)
    {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.mTitle.setText(essayList.get(position).essayTitle);
            // essayContent must not be null here, since equals is called on it; an empty string
            // hides the content line and collapses its space.
            if (essayList.get(position).essayContent.equals("")) {
                viewHolder.mContent.setVisibility(View.GONE);
            } else {
                // Visibility is set in both branches because holders are recycled, so a row that
                // hid its content must show it again when it is rebound to an essay with text.
                viewHolder.mContent.setVisibility(View.VISIBLE);
                // fromHtml drops the tags, so an HTML body shows as its text; trim cuts the blank
                // lines that paragraph tags leave at the ends.
                viewHolder.mContent.setText(Html.fromHtml
                        (essayList.get(position).essayContent).toString().trim());
            }
            // Requires essayTime to have at least 11 characters, or substring throws; a longer
            // time is cut to its first 11.
            viewHolder.mTime.setText(essayList.get(position).essayTime.substring(0, 11));
        }
        // Called last so the base class attaches the click listener for this position.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount()
    {
        return essayList.size();
    }

    public class ItemViewHolder extends ClickableViewHolder
    {

        public TextView mTitle;

        public TextView mContent;

        public TextView mTime;

        public View item;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            item = itemView;
            mTitle = $(R.id.item_essay_title);
            mContent = $(R.id.item_essay_content);
            mTime = $(R.id.item_essay_time);
        }
    }
}
