package com.qualatro.moequest.widget.loadmore;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore once the last row shows, then waits until the list has grown, or has been
 * loaded again from its start with its end out of sight, before it calls again. The first call
 * comes from the first layout of the list.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener
{

    private int previousTotal = 0;

    private boolean loading = true;

    private int currentPage = 1;

    private LinearLayoutManager mLinearLayoutManager;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager)
    {

        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {

        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (totalItemCount < previousTotal)
        {
            // The list was loaded again from its start. Shown to its end, it was emptied and
            // waits for its first page; else that page is there and the wait ends.
            previousTotal = totalItemCount;
            loading = lastVisibleItem >= totalItemCount - 1;
        }
        else if (loading && totalItemCount > previousTotal)
        {
            loading = false;
            previousTotal = totalItemCount;
        }
        if (!loading && lastVisibleItem >= totalItemCount - 1)
        {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int currentPage);
}
