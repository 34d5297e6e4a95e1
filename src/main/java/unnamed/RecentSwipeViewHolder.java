/*
 * View holder for a swipeable recently opened row; initViews finds the swipe view, the content
 * container, the delete button and the name, icon, size, date and path views by id for
 * RecentSwipeAdapter to fill.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draravel.edit.fragment.RecentFragment;
import com.draravel.edit.view.SwipeView;

public final class RecentSwipeViewHolder extends ItemViewHolder {
    final RecentFragment fragment;
    TextView name;
    ImageView icon;
    TextView size;
    TextView date;
    TextView path;
    TextView delete;
    SwipeView swipeView;
    View container;

    public RecentSwipeViewHolder(RecentFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
    }

    @Override
    protected void initViews(View view) {
        swipeView = (SwipeView) view.findViewById(ViewIds.swipe);
        name = (TextView) view.findViewById(ViewIds.name);
        icon = (ImageView) view.findViewById(ViewIds.icon);
        size = (TextView) view.findViewById(ViewIds.size);
        date = (TextView) view.findViewById(ViewIds.date);
        path = (TextView) view.findViewById(ViewIds.path);
        delete = (TextView) view.findViewById(ViewIds.delete);
        // container is the part that gets the panel width and the open click; delete gets the
        // delete click.
        container = view.findViewById(ViewIds.container);
    }
}
