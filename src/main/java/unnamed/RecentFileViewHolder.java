/*
 * View holder for a recently added row; initViews looks up the name, icon, size, date and path
 * views by id for RecentFileAdapter to fill.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draravel.edit.fragment.RecentFragment;

public final class RecentFileViewHolder extends ItemViewHolder {
    final RecentFragment fragment;
    TextView name;
    ImageView icon;
    TextView size;
    TextView date;
    TextView path;

    public RecentFileViewHolder(RecentFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
    }

    @Override
    protected void initViews(View view) {
        // The casts assume the row layout has these ids with these view types; a missing id leaves
        // the field null.
        name = (TextView) view.findViewById(ViewIds.name);
        icon = (ImageView) view.findViewById(ViewIds.icon);
        size = (TextView) view.findViewById(ViewIds.size);
        date = (TextView) view.findViewById(ViewIds.date);
        path = (TextView) view.findViewById(ViewIds.path);
    }
}
