/*
 * Watches list scrolls and asks the subclass for the next page when the last row is visible, using
 * the item count to tell when a page has arrived.
 */
package com.qualatro.moequest.widget.loadmore;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore once the last row shows, then waits until the list has grown, or has been
 * loaded again from its start with its first page there, before it calls again. The first call
 * comes from the first layout of the list, which holds none of its pages yet.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener
{

    private int previousTotal = 0;

    /**
     * The item count seen on the first scroll callback, taken as the count of an empty list; -1
     * means it is not recorded yet.
     */
    private int emptyTotal = -1;

    private boolean loading = true;

    /**
     * It starts at 1 and is raised before each call, so the first onLoadMore gets 2.
     */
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
        if (emptyTotal < 0)
        {
            emptyTotal = totalItemCount;
        }
        if (totalItemCount < previousTotal)
        {
            // The list was loaded again from its start. Emptied, it waits for its first page;
            // else that page is there and the wait ends.
            previousTotal = totalItemCount;
            loading = totalItemCount <= emptyTotal;
        }
        else if (loading && totalItemCount > previousTotal)
        {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Example: 1 header, 20 rows and 1 footer give 22 items. Once position 21 is visible and
        // the list is not waiting, the next page is asked for, and waiting resumes until the count
        // grows past 22.
        if (!loading && lastVisibleItem >= totalItemCount - 1)
        {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int currentPage);
}
