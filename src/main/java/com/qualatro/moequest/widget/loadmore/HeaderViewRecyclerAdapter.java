/*
 * Presents header views, then the rows of a wrapped adapter, then footer views as one list. Header
 * and footer positions get view types from two reserved negative ranges, so onCreateViewHolder can
 * map a type back to its view. All other types, and all row binding, go to the wrapped adapter
 * with the header count taken off the position. An observer on the wrapped adapter forwards its
 * change notices shifted by that count.
 */
package com.qualatro.moequest.widget.loadmore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter with header views before its rows and footer views after them. The
 * wrapped adapter keeps its own positions, and the changes it is notified of are passed on here
 * shifted past the headers.
 */
public class HeaderViewRecyclerAdapter extends RecyclerView.Adapter
{

    /**
     * Header i gets view type Integer.MIN_VALUE + i. Footers start halfway up the negative range,
     * so the two ranges stay apart for up to 2^30 headers. A wrapped type that falls inside either
     * range would be taken for a header or a footer.
     */
    private static final int HEADERS_START = Integer.MIN_VALUE;

    private static final int FOOTERS_START = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter mWrappedAdapter;

    private final List<View> mHeaderViews = new ArrayList<>();

    private final List<View> mFooterViews = new ArrayList<>();

    public HeaderViewRecyclerAdapter(RecyclerView.Adapter adapter)
    {

        mWrappedAdapter = adapter;
        mWrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
        {

            @Override
            public void onChanged()
            {

                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount)
            {

                // With 2 headers, a change the wrapped adapter reports at its position 0 is
                // reported here at position 2.
                notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount)
            {

                notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount)
            {

                notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount)
            {

                // Moves are passed on as a full change instead of being shifted.
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view)
    {

        mHeaderViews.add(view);
        // Everything after the new view moves by one, so the whole list is reported changed.
        notifyDataSetChanged();
    }

    public void addFooterView(View view)
    {

        mFooterViews.add(view);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {

        return mHeaderViews.size() + mWrappedAdapter.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position)
    {

        int rows = mWrappedAdapter.getItemCount();
        if (position < mHeaderViews.size())
        {
            return HEADERS_START + position;
        }
        else if (position < mHeaderViews.size() + rows)
        {
            return mWrappedAdapter.getItemViewType(position - mHeaderViews.size());
        }
        // Example: with 1 header and 20 rows, position 21 is the first footer and gets
        // FOOTERS_START + 0.
        return FOOTERS_START + position - mHeaderViews.size() - rows;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        if (viewType >= HEADERS_START && viewType < HEADERS_START + mHeaderViews.size())
        {
            return new StaticViewHolder(mHeaderViews.get(viewType - HEADERS_START));
        }
        else if (viewType >= FOOTERS_START && viewType < FOOTERS_START + mFooterViews.size())
        {
            return new StaticViewHolder(mFooterViews.get(viewType - FOOTERS_START));
        }
        return mWrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {

        int row = position - mHeaderViews.size();
        // Header and footer holders are left unbound; their views are shown as they were added.
        if (row >= 0 && row < mWrappedAdapter.getItemCount())
        {
            mWrappedAdapter.onBindViewHolder(holder, row);
        }
    }

    private static class StaticViewHolder extends RecyclerView.ViewHolder
    {

        StaticViewHolder(View itemView)
        {

            super(itemView);
        }
    }
}
