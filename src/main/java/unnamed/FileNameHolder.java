/*
 * Holds a row's title and icon views so bindText can reach them without searching the row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class FileNameHolder {
    final FileNameAdapter owner;
    TextView title;
    ImageView icon;

    FileNameHolder(FileNameAdapter adapter) {
        owner = adapter;
    }
}
