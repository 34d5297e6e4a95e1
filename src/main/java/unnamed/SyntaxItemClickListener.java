/*
 * Records a tap in the syntax dialog by saving the position and the language label at that
 * position into the dialog, then redraws the rows so the radio check moves.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class SyntaxItemClickListener implements AdapterView.OnItemClickListener {
   final SyntaxDialog dialog;
   final List items;

   SyntaxItemClickListener(SyntaxDialog dialog, List items) {
      this.dialog = dialog;
      this.items = items;
   }

   @Override
   public void onItemClick(AdapterView parent, View convertView, int position, long id) {
      this.dialog.selectedPosition = position;
      if(this.dialog.adapter != null) {
         this.dialog.adapter.notifyDataSetChanged();
      }

      // A position outside the list moves the check but leaves selectedName unchanged, and the OK
      // handler reads that name.
      if(position >= 0 && position < this.items.size()) {
         this.dialog.selectedName = (String)this.items.get(position);
      }

   }
}
