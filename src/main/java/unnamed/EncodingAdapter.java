/*
 * Draws the encoding dialog's single-choice rows, checking the radio button of the row whose
 * position equals the dialog's selectedPosition.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

class EncodingAdapter extends ArrayAdapter {
   final EncodingDialog dialog;

   EncodingAdapter(EncodingDialog dialog, Context context, int resource, int textViewResourceId, String[] items) {
      super(context, resource, textViewResourceId, items);
      this.dialog = dialog;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      View view = super.getView(position, convertView, parent);
      RadioButton checkbox = (RadioButton)view.findViewById(ViewIds.radio);
      // The check state is set on every call because rows may be recycled; a selectedPosition of
      // -1 leaves every row unchecked.
      checkbox.setChecked(this.dialog.selectedPosition == position);

      return view;
   }
}
