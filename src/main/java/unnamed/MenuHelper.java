/*
 * Adds three action items, file, edit and more, to a menu. Each uses a MenuAction as its action
 * provider and shows that action's icon, tinted with the theme's textColor2. When
 * allowActionItemText is true, the file and edit titles get a leading space and show text beside
 * the icon.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.draravel.edit.activity.MainActivity;

public class MenuHelper {

	private MainActivity activity;
	private int iconTint;

	public MenuHelper(MainActivity activity) {
		this.activity = activity;
		// The tint is resolved once per helper, so a theme change needs a new MenuHelper to retint
		// the icons.
		iconTint = ThemeUtils.resolveAttrData(activity, AttrRes.textColor2);
	}

	public void populateMenu(Menu menu) {
		boolean showText = activity.getResources().getBoolean(BoolRes.allowActionItemText);
		int showActionFlags = showText ? MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT : MenuItem.SHOW_AS_ACTION_ALWAYS;
		MenuItem item = null;
		if (showText) {
			item = menu.add(" " + activity.getString(StringRes.file));
		} else {
			item = menu.add(StringRes.file);
		}
		MenuAction action = new FileMenuAction(activity);
		Drawable icon = ContextCompat.getDrawable(activity, action.getIconResId());
		// SRC_ATOP paints the tint only over the icon's opaque pixels, which keeps the icon's
		// shape.
		icon.setColorFilter(iconTint, PorterDuff.Mode.SRC_ATOP);
		item.setIcon(icon);
		MenuItemCompat.setActionProvider(item, action);
		MenuItemCompat.setShowAsAction(item, showActionFlags);

		if (showText) {
			item = menu.add(" " + activity.getString(StringRes.edit));
		} else {
			item = menu.add(StringRes.edit);
		}
		action = new EditMenuAction(activity);
		icon = ContextCompat.getDrawable(activity, action.getIconResId());
		icon.setColorFilter(iconTint, PorterDuff.Mode.SRC_ATOP);
		item.setIcon(icon);
		MenuItemCompat.setActionProvider(item, action);
		MenuItemCompat.setShowAsAction(item, showActionFlags);

		// This title is always the plain resource title, but the item still gets the same
		// show-as-action flags.
		item = menu.add(StringRes.more);
		action = new MoreMenuAction(activity);
		icon = ContextCompat.getDrawable(activity, action.getIconResId());
		icon.setColorFilter(iconTint, PorterDuff.Mode.SRC_ATOP);
		item.setIcon(icon);
		MenuItemCompat.setActionProvider(item, action);
		MenuItemCompat.setShowAsAction(item, showActionFlags);
	}

}
