/*
 * Binds StorageItem rows in the storage list. Theme colors are resolved once in the constructor.
 * Each bind tints the icon and fills the title and summary, shows a tinted overflow button with a
 * popup menu only for saved accounts, and sets a click listener that returns the row's path.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.draravel.edit.activity.StorageActivity;

import java.util.List;

public class StorageItemAdapter extends RecyclerItemAdapter {

    final StorageActivity activity;
    private final int accentColor;
    private final int textColor;

    public StorageItemAdapter(StorageActivity activity, List data) {
        super(LayoutIds.storage_item, data);
        this.activity = activity;
        // Both colors come from the activity's theme attributes, so they follow its current theme.
        this.accentColor = ThemeUtils.resolveAttrData(activity, AttrRes.colorAccent);
        this.textColor = ThemeUtils.resolveAttrData(activity, AttrRes.textColor2);
    }

    @Override
    protected void onBindItem(ItemViewHolder holder, Object itemData) {
        bindStorageItem((StorageItemHolder) holder, (StorageItem) itemData);
    }

    @Override
    protected ItemViewHolder createHolder(View itemView) {
        return newHolder(itemView);
    }

    protected StorageItemHolder newHolder(View view) {
        return new StorageItemHolder(activity, view);
    }

    @SuppressLint("PrivateResource")
    protected void bindStorageItem(StorageItemHolder holder, StorageItem itemData) {
        Drawable icon = ContextCompat.getDrawable(activity, itemData.getIconRes());

        // If the drawable is null, the image view is left as it was.
        if (icon != null) {
            // mutate gives this row its own drawable state, so the color filter does not spread to
            // other users of the same icon resource.
            icon = icon.mutate();
            icon.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
            holder.icon.setImageDrawable(icon);
        }

        holder.title.setText(itemData.getTitle());
        holder.subtitle.setText(itemData.getSummary());


        if (itemData instanceof StorageEntryItem) {
            holder.button.setVisibility(View.VISIBLE);

            // tinted menu
            Drawable menu = ContextCompat.getDrawable(activity, DrawableRes.abc_ic_menu_moreoverflow_mtrl_alpha);
            holder.button.setImageDrawable(new TintedDrawable(menu, textColor, accentColor));

            // Listeners are replaced on every bind, so a recycled holder always points at its
            // current item.
            holder.button.setOnClickListener(new StorageItemMenuListener(activity, (StorageEntryItem) itemData, holder.button));
        } else {
            holder.button.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new StorageItemClickListener(activity, itemData));
    }
}
