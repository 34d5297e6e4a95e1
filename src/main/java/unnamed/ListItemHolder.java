package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Tag holder caching a name row's title and icon views.
 */
final class ListItemHolder {
    final ListItemAdapter owner;
    TextView title;
    ImageView icon;

    ListItemHolder(ListItemAdapter adapter) {
        owner = adapter;
    }
}
