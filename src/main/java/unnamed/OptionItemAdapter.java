/*
 * Adapter for OptionListDialog rows. createView inflates a row and stores its text and icon views
 * in an OptionViewHolder kept as the view's tag. bindView then fills that holder with the item's
 * label and its icon, tinted with the dialog's color.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

class OptionItemAdapter extends ItemListAdapter {
    final OptionListDialog dialog;

    OptionItemAdapter(OptionListDialog dialog, Context context, int layoutId, List<OptionItem> objects) {
        super(context, layoutId, objects);
        this.dialog = dialog;
    }

    protected void bindView(View view, Context context, Object obj) {
        bindOption(view, context, (OptionItem) obj);
    }

    @Override
    protected View createView(ViewGroup parent, int position) {
        View view = super.createView(parent, position);

        // The holder lets bindOption reach the row's views through the tag, without looking them
        // up again.
        OptionViewHolder holder = new OptionViewHolder(this);
        holder.label = (TextView) view.findViewById(ViewIds.text);
        holder.icon = (ImageView) view.findViewById(ViewIds.icon);

        view.setTag(holder);
        return view;
    }

    protected void bindOption(View view, Context context, OptionItem item) {
        // The view must be one made by createView, since only those carry the holder as their tag.
        OptionViewHolder holder = (OptionViewHolder) view.getTag();

        Drawable drawable = ContextCompat.getDrawable(context, item.iconRes);
        // If the resource gives no drawable, the icon view keeps whatever image it had.
        if (drawable != null) {
            // mutate gives this drawable its own state, so the color filter does not spread to
            // other uses of the same resource.
            drawable = drawable.mutate();
            drawable.setColorFilter(dialog.color, PorterDuff.Mode.SRC_ATOP);
            holder.icon.setImageDrawable(drawable);
        }
        holder.label.setText(item.label);
    }
}
