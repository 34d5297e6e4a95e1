/*
 * Row tag for OptionItemAdapter, holding the label and icon views found once when the row is
 * created.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class OptionViewHolder {
    final OptionItemAdapter adapter;
    TextView label;
    ImageView icon;

    OptionViewHolder(OptionItemAdapter adapter) {
        this.adapter = adapter;
    }
}
