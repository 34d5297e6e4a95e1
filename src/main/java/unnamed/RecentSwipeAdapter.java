/*
 * Adapter for the recently opened list, whose rows swipe to reveal a delete button. Items are
 * Pairs of a CloudResource and a Long time in milliseconds; binding sizes the content to the panel
 * width, wires open, swipe and delete listeners, resets the scroll and fills the row.
 * openSwipeView holds the last swiped row for RecentSwipeListener.
 */
package unnamed;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.draravel.edit.fragment.RecentFragment;
import com.draravel.edit.view.SwipeView;

import java.util.Date;
import java.util.List;

public class RecentSwipeAdapter extends RecyclerItemAdapter {
    final RecentFragment fragment;
    SwipeView openSwipeView;

    @Override
    protected void onBindItem(ItemViewHolder itemViewHolder, Object item) {
        bindRecentItem((RecentSwipeViewHolder) itemViewHolder, (Pair) item);
    }

    @Override
    protected ItemViewHolder createHolder(View view) {
        return makeHolder(view);
    }

    public RecentSwipeAdapter(RecentFragment fragment, List items) {
        super(LayoutIds.recent_file_swipe, items);
        this.fragment = fragment;
    }

    protected RecentSwipeViewHolder makeHolder(View v) {
        return new RecentSwipeViewHolder(fragment, v);
    }

    protected void bindRecentItem(RecentSwipeViewHolder holder, Pair entry) {
        CloudResource source = (CloudResource) entry.first;
        holder.icon.setImageResource(FileUtils.getIconForItem(source));
        holder.name.setText(source.getName());

        ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
        // The content is given the opened panel's current width; before the panel is laid out that
        // width is 0.
        layoutParams.width = RecentFragment.getOpenedPanel(fragment).getWidth();
        holder.container.setLayoutParams(layoutParams);

        holder.container.setOnClickListener(new OpenRecentClickListener(this, source));

        holder.swipeView.setOnSwipeListener(new RecentSwipeListener(this));
        // A recycled row may still be swiped open, so its scroll is reset to the start.
        holder.swipeView.scrollTo(0, 0);

        if (source.getLocalPath() != null) {
            holder.size.setVisibility(View.VISIBLE);
            holder.size.setText(FileUtils.formatSize(source.getSize()));
        } else {
            holder.size.setVisibility(View.INVISIBLE);
        }

        Date date = new Date((Long) entry.second);
        holder.date.setText(String.format("%s %s", RecentFragment.getDateFormat(fragment).format(date),
                RecentFragment.getTimeFormat(fragment).format(date)));
        holder.path.setText(source.getDisplayPath());

        holder.delete.setOnClickListener(new DeleteRecentClickListener(this, entry));
    }
}
