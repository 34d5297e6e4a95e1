/*
 * Adapter for the recently added list. Each item is a Pair of a CloudResource and a Long time in
 * milliseconds; binding fills icon, name, optional size, date and time, and display path, and
 * makes a row click open the file.
 */
package unnamed;

import android.util.Pair;
import android.view.View;

import com.draravel.edit.fragment.RecentFragment;

import java.util.Date;
import java.util.List;

public class RecentFileAdapter extends RecyclerItemAdapter {
    final RecentFragment fragment;

    @Override
    protected void onBindItem(ItemViewHolder itemViewHolder, Object item) {
        // Items must be Pairs and holders RecentFileViewHolder, or the casts throw.
        bindRecentItem((RecentFileViewHolder) itemViewHolder, (Pair) item);
    }

    @Override
    protected ItemViewHolder createHolder(View view) {
        return makeHolder(view);
    }

    public RecentFileAdapter(RecentFragment fragment, List items) {
        super(LayoutIds.recent_file, items);
        this.fragment = fragment;
    }

    protected RecentFileViewHolder makeHolder(View v) {
        return new RecentFileViewHolder(fragment, v);
    }

    protected void bindRecentItem(RecentFileViewHolder holder, Pair entry) {
        CloudResource source = (CloudResource) entry.first;
        holder.icon.setImageResource(FileUtils.getIconForItem(source));
        holder.name.setText(source.getName());

        // The size is shown only when getLocalPath is non-null. INVISIBLE keeps the row height
        // unchanged otherwise.
        if (source.getLocalPath() != null) {
            holder.size.setVisibility(View.VISIBLE);
            holder.size.setText(FileUtils.formatSize(source.getSize()));
        } else {
            holder.size.setVisibility(View.INVISIBLE);
        }

        // entry.second is unboxed, so a null time throws; date and time use the fragment's two
        // formats joined by a space.
        Date date = new Date((Long) entry.second);
        holder.date.setText(String.format("%s %s", RecentFragment.getDateFormat(fragment).format(date),
                RecentFragment.getTimeFormat(fragment).format(date)));
        holder.path.setText(source.getDisplayPath());

        // A new listener is set on each bind, so a recycled row opens the file it now shows.
        holder.itemView.setOnClickListener(new OpenAddedFileClickListener(this, source));
    }
}
