/*
 * Caches a popup row's label view, so bindItem can reach it again when the row is rebound.
 */
package unnamed;

import android.widget.TextView;

final class PopupItemHolder {
    final PopupController owner;
    TextView label;

    PopupItemHolder(PopupController owner) {
        this.owner = owner;
    }
}
