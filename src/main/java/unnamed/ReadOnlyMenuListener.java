/*
 * Toggles read-only mode from a checkable menu item: it flips the check, saves it as the
 * "readOnly" preference, makes the editors editable only when unchecked and refreshes the
 * accessory view.
 */
package unnamed;

import android.preference.PreferenceManager;
import android.view.MenuItem;

class ReadOnlyMenuListener implements MenuItem.OnMenuItemClickListener {
   final EditorMenu host;

   ReadOnlyMenuListener(EditorMenu host) {
      this.host = host;
   }

   @Override
   public boolean onMenuItemClick(MenuItem item) {
      boolean checked = !item.isChecked();
      item.setChecked(checked);
      PreferenceManager.getDefaultSharedPreferences(this.host.activity).edit().putBoolean("readOnly", checked).apply();
      this.host.activity.getEditorStack().setEditable(!checked);
      this.host.activity.updateAccessoryView();
      return true;
   }
}
