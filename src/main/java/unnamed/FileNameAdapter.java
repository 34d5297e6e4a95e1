/*
 * Fills the list in the unsaved-changes dialog: each item is a file name string shown with an icon
 * chosen from its extension. createView caches the title and icon views in a FileNameHolder on the
 * row, and bindText fills them from the item.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

class FileNameAdapter extends ItemListAdapter {
    final UnsavedChangesDialog owner;

    FileNameAdapter(UnsavedChangesDialog owner, Context context, int layoutId, List<String> items) {
        super(context, layoutId, items);
        this.owner = owner;
    }

    @Override
    protected View createView(ViewGroup parent, int position) {
        View view = super.createView(parent, position);

        FileNameHolder holder = new FileNameHolder(this);

        holder.title = (TextView) view.findViewById(ViewIds.name);
        holder.icon = (ImageView) view.findViewById(ViewIds.icon);

        view.setTag(holder);

        return view;
    }

    @Override
    protected void bindView(View view, Context context, Object data) {
        // Each item in the list must be a String, or this cast fails.
        String name = (String) data;
        bindText(view, context, name);
    }

    protected void bindText(View view, Context context, String text) {
        FileNameHolder holder = (FileNameHolder) view.getTag();

        // The whole name string goes to FileUtils, which decides how to read its extension.
        holder.icon.setImageResource(FileUtils.getIconForExtension(text));
        holder.title.setText(text);
    }
}
