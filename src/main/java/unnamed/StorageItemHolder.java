/*
 * View holder for a storage row that caches the icon, overflow button, title and subtitle views.
 * initViews looks these up by id, and StorageItemAdapter writes into the public fields on each
 * bind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draravel.edit.activity.StorageActivity;

public class StorageItemHolder extends ItemViewHolder {

    public ImageView icon;
    public ImageView button;
    public TextView title;
    public TextView subtitle;

    final StorageActivity activity;

    public StorageItemHolder(StorageActivity activity, View view) {
        super(view);
        this.activity = activity;
    }

    @Override
    protected void initViews(View view) {
        this.icon = (ImageView) view.findViewById(ViewIds.icon);
        this.button = (ImageView) view.findViewById(ViewIds.button);

        this.title = (TextView) view.findViewById(ViewIds.text);
        this.subtitle = (TextView) view.findViewById(ViewIds.text2);
    }
}
