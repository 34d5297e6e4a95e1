/*
 * Draws the syntax dialog's single-choice rows, checking only the radio button at the dialog's
 * selectedPosition.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import java.util.List;

class SyntaxAdapter extends ArrayAdapter {
   final SyntaxDialog dialog;

   SyntaxAdapter(SyntaxDialog dialog, Context context, int resource, int textViewResourceId, List items) {
      super(context, resource, textViewResourceId, items);
      this.dialog = dialog;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      View view = super.getView(position, convertView, parent);
      RadioButton checkbox = (RadioButton)view.findViewById(ViewIds.radio);
      // The check is set on every call because rows may be recycled; when the current language is
      // not in the list, selectedPosition is -1 and all rows stay unchecked.
      checkbox.setChecked(this.dialog.selectedPosition == position);

      return view;
   }
}
