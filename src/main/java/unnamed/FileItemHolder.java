package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Tag holder caching a file row's name, date, size and icon views.
 */
final class FileItemHolder {
    final FileListAdapter owner;
    TextView nameView;
    TextView dateView;
    TextView sizeView;
    ImageView iconView;

    FileItemHolder(FileListAdapter adapter) {
        owner = adapter;
    }
}
