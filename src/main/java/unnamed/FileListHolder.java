/*
 * Holds one row's views, found once in createView and used again by bindFile.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class FileListHolder {
    final FileListAdapter owner;
    TextView nameView;
    TextView dateView;
    TextView sizeView;
    ImageView iconView;

    FileListHolder(FileListAdapter adapter) {
        owner = adapter;
    }
}
