/*
 * Fills list rows for local java.io.File items. createView caches each row's views in a
 * FileListHolder. bindFile then draws one of three kinds of row: the parentDir back row, a
 * directory with a date only, or a file with a date and a size. Subclasses decide which rows are
 * highlighted by overriding isSelected.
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

public class FileListAdapter extends ItemListAdapter {

    /**
     * Matched by reference, so only this instance gets the back arrow. A File built elsewhere for
     * ".." goes to the directory or file branch.
     */
    public static final File parentDir = new File("..");

    private final DateFormat dateFormat;
    /**
     * Appended after the system date format; for example, 09:30 is shown as the date followed by "
     * 09:30".
     */
    private final DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private int selectedColor;

    public FileListAdapter(Context context, int layout, List items) {
        super(context, layout, items);

        dateFormat = FileUtils.getDateFormat(context.getContentResolver());
        selectedColor = ThemeUtils.resolveAttrData(context, AttrRes.fileSelectedColor);
    }

    /**
     * By default no row is selected. Subclasses override this to paint rows with selectedColor.
     */
    protected boolean isSelected(File file) {
        return false;
    }

    @Override
    protected View createView(ViewGroup group, int position) {
        View view = super.createView(group, position);

        FileListHolder holder = new FileListHolder(this);
        holder.nameView = (TextView) view.findViewById(ViewIds.name);
        holder.iconView = (ImageView) view.findViewById(ViewIds.icon);
        holder.dateView = (TextView) view.findViewById(ViewIds.date);
        holder.sizeView = (TextView) view.findViewById(ViewIds.size);
        view.setTag(holder);

        return view;
    }

    @Override
    protected void bindView(View view, Context context, Object data) {
        File file = (File) data;
        bindFile(view, context, file);
    }

    protected void bindFile(View view, Context context, File file) {
        // The tag must be the holder that createView set on this row.
        FileListHolder holder = (FileListHolder) view.getTag();

        if (file == parentDir) {
            holder.iconView.setImageResource(DrawableRes.arrow_left);
            holder.dateView.setVisibility(View.GONE);
            holder.sizeView.setVisibility(View.GONE);
        } else if (file.isDirectory()) {
            holder.iconView.setImageResource(DrawableRes.folder);
            holder.dateView.setVisibility(View.VISIBLE);
            holder.sizeView.setVisibility(View.GONE);

            Date modifiedDate = new Date(file.lastModified());
            // String.format uses the default locale; the result is the date and the time joined by
            // one space.
            holder.dateView.setText(String.format("%s %s", dateFormat.format(modifiedDate), timeFormat.format(modifiedDate)));
        } else {
            holder.iconView.setImageResource(FileUtils.getIconForFile(file));
            holder.dateView.setVisibility(View.VISIBLE);
            holder.sizeView.setVisibility(View.VISIBLE);
            holder.sizeView.setText(FileUtils.formatSize(file.length()));

            Date modifiedDate = new Date(file.lastModified());
            holder.dateView.setText(String.format("%s %s", dateFormat.format(modifiedDate), timeFormat.format(modifiedDate)));
        }

        holder.nameView.setText(file.getName());
        // The background is set on every bind, so a recycled row never keeps a previous selection
        // color.
        view.setBackgroundColor(isSelected(file) ? selectedColor : Color.TRANSPARENT);
    }
}
