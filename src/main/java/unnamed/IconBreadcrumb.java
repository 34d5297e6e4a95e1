/*
 * A path entry shown as an icon: createView inflates the icon layout, loads the drawable and tints
 * it with the color resolved from the textColor2 theme attribute.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class IconBreadcrumb implements PathItem {
    private int iconRes;
    private String label;

    public IconBreadcrumb(int iconRes, String label) {
        this.iconRes = iconRes;
        this.label = label;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        ImageView icon = (ImageView) inflater.inflate(LayoutIds.path_icon, parent, false);
        Drawable drawable = ContextCompat.getDrawable(icon.getContext(), iconRes);
        // mutate gives this view its own drawable state, so the color filter does not change the
        // same drawable shown elsewhere.
        drawable = drawable.mutate();
        // SRC_ATOP paints the color only where the drawable is opaque, keeping the icon's shape.
        drawable.setColorFilter(ThemeUtils.resolveAttrData(icon.getContext(), AttrRes.textColor2),
                PorterDuff.Mode.SRC_ATOP);
        icon.setImageDrawable(drawable);

        return icon;
    }

    @Override
    public String getLabel() {
        return label;
    }
}
