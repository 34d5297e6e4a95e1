/*
 * Records a tap in the encoding dialog by storing the tapped position and charset name in the
 * dialog, then redraws the rows so the radio check moves.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class EncodingItemClickListener implements AdapterView.OnItemClickListener {
   final EncodingDialog dialog;
   final List items;

   EncodingItemClickListener(EncodingDialog dialog, List items) {
      this.dialog = dialog;
      this.items = items;
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      this.dialog.selectedPosition = position;
      if(this.dialog.adapter != null) {
         this.dialog.adapter.notifyDataSetChanged();
      }

      // A position outside the entry list leaves the previous selectedName in place, and the OK
      // handler reads that name.
      if(position >= 0 && position < this.items.size()) {
         this.dialog.selectedName = ((EncodingEntry)this.items.get(position)).name;
      }

   }
}
