/*
 * Gives its subclasses a shared context, a click listener that is set on each bind, and a view
 * holder with a short view lookup. Subclasses call bindContext in onCreateViewHolder before they
 * use getContext, and call super.onBindViewHolder after binding so the row gets its listener.
 */
package com.qualatro.moequest.adapter.base;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the list adapters. Each bound row reports a tap with the adapter's own position, which
 * indexes the adapter's list even when the list is wrapped with headers and footers.
 */
public abstract class AbsRecyclerViewAdapter extends RecyclerView.Adapter<AbsRecyclerViewAdapter.ClickableViewHolder>
{

    private RecyclerView mRecyclerView;

    private Context context;

    private OnItemClickListener itemClickListener;

    public AbsRecyclerViewAdapter(RecyclerView recyclerView)
    {

        this.mRecyclerView = recyclerView;
    }

    public void bindContext(Context context)
    {

        this.context = context;
    }

    public Context getContext()
    {

        return this.context;
    }

    @Override
    public void onBindViewHolder(final ClickableViewHolder holder, final int position)
    {

        // A fresh listener is set on every bind and replaces the one a recycled row had, so a tap
        // reports the position this row was last bound to.
        holder.getParentView().setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                // The listener is read at tap time, so one set after binding still gets taps; with
                // none set, taps do nothing.
                if (itemClickListener != null)
                {
                    itemClickListener.onItemClick(position, holder);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {

        this.itemClickListener = listener;
    }

    public interface OnItemClickListener
    {

        void onItemClick(int position, ClickableViewHolder holder);
    }

    public class ClickableViewHolder extends RecyclerView.ViewHolder
    {

        private View parentView;

        public ClickableViewHolder(View itemView)
        {

            super(itemView);
            this.parentView = itemView;
        }

        public View getParentView()
        {

            return parentView;
        }

        /**
         * Looks up a view of this row and casts it to the type the caller assigns it to; it
         * returns null if the row has no view with that id.
         */
        public <T extends View> T $(@IdRes int id)
        {

            return parentView.findViewById(id);
        }
    }
}
