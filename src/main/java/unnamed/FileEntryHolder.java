/*
 * Holds one row's views, found once in createView and used again by bindEntry each time the row is
 * rebound.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class FileEntryHolder {
    final FileEntryAdapter owner;
    TextView nameView;
    TextView dateView;
    TextView sizeView;
    ImageView iconView;

    FileEntryHolder(FileEntryAdapter adapter) {
        owner = adapter;
    }
}
