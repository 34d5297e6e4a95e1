/*
 * Binds CloudResource entries from the items list into rows of the directory entry layout and
 * routes taps to FileActivity.openEntry. Each bound row stores its entry as the view's tag, which
 * is how the one shared onClick learns which entry was tapped; the adapter itself is the listener
 * for every row. The date column joins the system or locale date format, chosen once when the
 * adapter is built, with a fixed 24-hour time.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draravel.edit.activity.FileActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The rows of the file browser: icon, name, modified date and time, and the size of files. A
 * tapped row opens its entry.
 */
public class FileItemAdapter extends RecyclerItemAdapter implements View.OnClickListener {
    final FileActivity activity;
    private final DateFormat dateFormat;
    /**
     * Hours and minutes in 24-hour form whatever the system clock setting; only the date part
     * follows the user's format.
     */
    private final DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public FileItemAdapter(FileActivity activity, List items) {
        super(LayoutIds.directory_entry, items);
        this.activity = activity;
        this.dateFormat = FileUtils.getDateFormat(activity.getContentResolver());
    }

    @Override
    protected void onBindItem(ItemViewHolder itemViewHolder, Object item) {
        Holder holder = (Holder) itemViewHolder;
        // Every item must be a CloudResource; anything else fails here with a ClassCastException.
        CloudResource entry = (CloudResource) item;
        holder.icon.setImageResource(FileUtils.getIconForItem(entry));
        holder.name.setText(entry.getName());
        // getLastModified is taken as milliseconds since the epoch, as Date expects.
        Date date = new Date(entry.getLastModified());
        holder.date.setText(String.format("%s %s", dateFormat.format(date), timeFormat.format(date)));
        // Folders show no size.
        holder.size.setVisibility(entry.isFolder() ? View.GONE : View.VISIBLE);
        // The text is set for folders too but stays hidden.
        holder.size.setText(FileUtils.formatSize(entry.getSize()));
        // The tag is replaced on every bind, so a recycled row always reports the entry it shows
        // now.
        holder.itemView.setTag(entry);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    protected ItemViewHolder createHolder(View view) {
        return new Holder(view);
    }

    @Override
    public void onClick(View view) {
        CloudResource entry = (CloudResource) view.getTag();
        FileActivity.openEntry(activity, entry, entry.isFolder());
    }

    static final class Holder extends ItemViewHolder {
        ImageView icon;
        TextView name;
        TextView date;
        TextView size;

        Holder(View view) {
            super(view);
        }

        @Override
        protected void initViews(View view) {
            icon = (ImageView) view.findViewById(ViewIds.icon);
            name = (TextView) view.findViewById(ViewIds.name);
            date = (TextView) view.findViewById(ViewIds.date);
            size = (TextView) view.findViewById(ViewIds.size);
        }
    }
}
