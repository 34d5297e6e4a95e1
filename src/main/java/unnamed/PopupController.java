/*
 * Shows a popup menu of PopupItems: a list inside a PopupWindow that takes its background from the
 * theme's list-popup style. The constructor measures every row in advance to size the window.
 * Clicking a row closes the popup, then runs that item's onClick. Callers build it once and call
 * show with a parent view, gravity and offsets.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.TintTypedArray;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

public class PopupController {

    private final PopupWindow popupWindow;

    @SuppressLint("PrivateResource")
    public PopupController(Context context, List items) {
        final View view = LayoutInflater.from(context).inflate(LayoutIds.context, null);

        final ListView listView = (ListView) view.findViewById(ViewIds.listView);
        final PopupItemAdapter adapter = new PopupItemAdapter(this, context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PopupItemClickListener(this));

        Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        int minWidth = res.getDimensionPixelSize(DimenResources.abc_config_prefDialogWidth);
        // The width cap is half the screen, but never below the preference-dialog width. For
        // example, a 1080 px screen with a 600 px minimum gives max(540, 600) = 600 px.
        int maxWidth = Math.max(metrics.widthPixels / 2, minWidth);

        popupWindow = new PopupWindow(context, null, AttrRes.popupMenuStyle);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);

        // Reads the popup background from the theme's list-popup style; the typed array is
        // recycled as soon as it has been read.
        TintTypedArray ta = TintTypedArray.obtainStyledAttributes(context, null, StyleRes.PopupWindow, AttrRes.listPopupWindowStyle, 0);
        popupWindow.setBackgroundDrawable(ta.getDrawable(StyleRes.PopupWindow_android_popupBackground));
        ta.recycle();

        int totalHeight = 0;

        int maxItemWidth = 0;
        // UNSPECIFIED specs let each row report its natural size, with no limit from a parent.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // Measure every item so the popup fits its content
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthMeasureSpec, heightMeasureSpec);
            totalHeight += item.getMeasuredHeight();
            maxItemWidth = Math.max(maxItemWidth, item.getMeasuredWidth());
        }

        // Adds one divider between each pair of rows; for example, 4 rows with 2 px dividers add 3
        // × 2 = 6 px.
        totalHeight += listView.getDividerHeight() * (adapter.getCount() - 1);

        // The background's padding is added on both axes so the rows fit inside the drawn frame.
        Drawable background = popupWindow.getBackground();
        if(background != null) {
            Rect rect = new Rect();
            background.getPadding(rect);
            totalHeight += rect.top + rect.bottom;
            maxItemWidth += rect.left + rect.right;
        }
        
        popupWindow.setHeight(totalHeight);
        // Width is the widest row plus padding, limited to maxWidth. Height is not limited.
        popupWindow.setWidth(Math.min(maxItemWidth, maxWidth));
        // The popup never asks for the soft keyboard.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
    }

    public void show(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }
}
