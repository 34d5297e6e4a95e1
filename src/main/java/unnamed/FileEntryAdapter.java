/*
 * Fills list rows for CloudResource entries with an icon, name, date and size. createView attaches
 * a FileEntryHolder to each new row so bindEntry can fill it without searching the row's views
 * again. bindEntry draws one of three kinds of row: the shared parentEntry back row, a folder with
 * a date only, or a file with a date and a size. Subclasses override isSelected to highlight rows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FileEntryAdapter extends ItemListAdapter {

    /**
     * Matched by identity in bindEntry, so only this exact instance gets the back arrow. Any other
     * entry named ".." is drawn as a normal folder or file.
     */
    public static final CloudResource parentEntry = new LocalFileEntry(new File(".."));

    private final DateFormat dateFormat;
    /**
     * Appended after the system date format. For example, a time of 14:05 shows as the date, a
     * space, then "14:05".
     */
    private final DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * Theme color used as the background of rows for which isSelected returns true.
     */
    private int selectedColor;

    public FileEntryAdapter(Context context, int layoutId, List items) {
        super(context, layoutId, items);

        dateFormat = FileUtils.getDateFormat(context.getContentResolver());
        selectedColor = ThemeUtils.resolveAttrData(context, AttrRes.fileSelectedColor);
    }

    /**
     * By default no row is selected. Subclasses override this to paint rows with selectedColor.
     */
    protected boolean isSelected(CloudResource entry) {
        return false;
    }

    @Override
    protected View createView(ViewGroup group, int position) {
        View view = super.createView(group, position);

        FileEntryHolder holder = new FileEntryHolder(this);
        holder.nameView = (TextView) view.findViewById(ViewIds.name);
        holder.iconView = (ImageView) view.findViewById(ViewIds.icon);
        holder.dateView = (TextView) view.findViewById(ViewIds.date);
        holder.sizeView = (TextView) view.findViewById(ViewIds.size);
        view.setTag(holder);

        return view;
    }

    @Override
    protected void bindView(View view, Context context, Object data) {
        CloudResource entry = (CloudResource) data;
        bindEntry(view, context, entry);
    }

    protected void bindEntry(View view, Context context, CloudResource entry) {
        // The tag must be the holder that createView set on this row; any other view fails this
        // cast.
        FileEntryHolder holder = (FileEntryHolder) view.getTag();

        // The back row hides both its date and size, so only the arrow and name show.
        if (entry == parentEntry) {
            holder.iconView.setImageResource(DrawableRes.arrow_left);
            holder.dateView.setVisibility(View.GONE);
            holder.sizeView.setVisibility(View.GONE);
        } else if (entry.isFolder()) {
            holder.iconView.setImageResource(DrawableRes.folder);
            holder.dateView.setVisibility(View.VISIBLE);
            holder.sizeView.setVisibility(View.GONE);

            // Date reads the entry's last-modified value as milliseconds since the epoch.
            Date modifiedDate = new Date(entry.getLastModified());
            holder.dateView.setText(dateFormat.format(modifiedDate) + " " + timeFormat.format(modifiedDate));
        } else {
            holder.iconView.setImageResource(FileUtils.getIconForItem(entry));
            holder.dateView.setVisibility(View.VISIBLE);
            holder.sizeView.setVisibility(View.VISIBLE);
            holder.sizeView.setText(FileUtils.formatSize(entry.getSize()));

            Date modifiedDate = new Date(entry.getLastModified());
            holder.dateView.setText(dateFormat.format(modifiedDate) + " " + timeFormat.format(modifiedDate));
        }

        holder.nameView.setText(entry.getName());
        // The background is set on every bind, so a recycled row never keeps the color from its
        // previous entry.
        view.setBackgroundColor(isSelected(entry) ? selectedColor : Color.TRANSPARENT);
    }
}
