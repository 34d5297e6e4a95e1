package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stands in for the support library's RecyclerView.ItemDecoration (obfuscated name): draws under
 * the items and gives each item its offsets.
 */
public abstract class ait {

    // onDraw: draws under the items
    public void a(Canvas c, RecyclerView parent, ajg state) {
    }

    // getItemOffsets: the space around the item
    public void a(Rect outRect, View view, RecyclerView parent, ajg state) {
        outRect.set(0, 0, 0, 0);
    }
}
