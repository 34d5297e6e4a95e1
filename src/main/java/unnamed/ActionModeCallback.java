/*
 * Supplies the contextual action bar shown while text is selected in a TextSelectionView.
 * onCreateActionMode adds five items keyed by the view's ID_ constants, and onPrepareActionMode
 * sets the title, tinted icons and item visibility from whether the view is editable and can
 * paste. onActionItemClicked sends each click to view.performAction. onDestroyActionMode clears
 * the view's actionMode reference and either collapses the selection to a cursor or removes it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.view.ActionMode;
import android.support.v7.view.ActionMode.Callback;
import android.text.Selection;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Builds the selection action menu and dispatches its items. The item ids are TextSelectionView's
 * ID_ constants, which performAction takes.
 */
class ActionModeCallback implements Callback {
	ActionModeCallback(TextSelectionView view) {
		this.view = view;
	}

	/**
	 * The view is both the target of every action and the holder of the actionMode reference that
	 * onDestroyActionMode clears.
	 */
	final TextSelectionView view;

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		// Stays false when performAction throws, so a failed action is reported as not consumed
		// after the error is shown.
		boolean didConsume = false;
		try {
			didConsume = view.performAction(item.getItemId());
		} catch(Throwable th) {
			// An OutOfMemoryError gets a garbage-collection request before the error message is
			// built and shown.
			if(th instanceof OutOfMemoryError)
				System.gc();
			FileUtils.showError(view.getContext(), StringRes.operation_failed, th, true);
		}
		return didConsume;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		final Context context = view.getContext();

		mode.setTag("selection_mode");

		// When the flag allows text beside icons, each title is the resolved string with a leading
		// space; otherwise the raw string resource ids go to the menu, which resolves them itself.
		if(context.getResources().getBoolean(BoolRes.allowActionModeItemText)) {
			menu.add(0, TextSelectionView.ID_SELECT_ALL, 0, " " + context.getString(StringRes.select_all));
			menu.add(0, TextSelectionView.ID_CUT, 0, " " + context.getString(StringRes.cut));
			menu.add(0, TextSelectionView.ID_COPY, 0, " " + context.getString(StringRes.copy));
			menu.add(0, TextSelectionView.ID_PASTE, 0, " " + context.getString(StringRes.paste));
			menu.add(0, TextSelectionView.ID_SHARE, 0, " " + context.getString(StringRes.share));
		} else {
			menu.add(0, TextSelectionView.ID_SELECT_ALL, 0, StringRes.select_all);
			menu.add(0, TextSelectionView.ID_CUT, 0, StringRes.cut);
			menu.add(0, TextSelectionView.ID_COPY, 0, StringRes.copy);
			menu.add(0, TextSelectionView.ID_PASTE, 0, StringRes.paste);
			menu.add(0, TextSelectionView.ID_SHARE, 0, StringRes.share);
		}
		// Returning true lets the action mode be created and shown.
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		// Cleared first, so the view sees no active mode while it resets the selection below.
		view.actionMode = null;
		// Editable text keeps a cursor at the old selection end; read-only text loses its
		// selection span, the view's selection state is cleared, and the view is redrawn.
		if(view.isEditable()) {
			view.setCursor(Selection.getSelectionEnd(view.text));
		} else {
			if(view.text != null) Selection.removeSelection(view.text);
			view.clearSelection();
			view.invalidate();
		}
	}

	@SuppressLint("PrivateResource")
	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		final Context context = view.getContext();
		final boolean showAsText = context.getResources().getBoolean(BoolRes.allowActionModeItemText);

		// The title appears only when the boolean resource allows it; the subtitle is always
		// cleared.
		mode.setTitle(context.getResources().getBoolean(BoolRes.allowActionModeTitle) ? context.getText(StringRes.text_selection) : null);
		mode.setSubtitle(null);

		// One theme colour tints every icon; SRC_ATOP keeps each icon's alpha shape but replaces
		// its colour.
		final int tint = ThemeUtils.resolveAttrData(context, AttrRes.textColor2);
		// Items are always shown as actions, with their text as well when the text flag is set.
		final int visibility = showAsText ? MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT : MenuItem.SHOW_AS_ACTION_ALWAYS;

		for(int i = 0, count = menu.size(); i < count; ++i) {
			final MenuItem item = menu.getItem(i);
			MenuItemCompat.setShowAsAction(item, visibility);

			switch(item.getItemId()) {
			case TextSelectionView.ID_SELECT_ALL:
			{
				final Drawable icon = ContextCompat.getDrawable(context, DrawableRes.ic_select_all_24dp);
				icon.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
				item.setIcon(icon);
				break;
			}
			case TextSelectionView.ID_CUT:
			{
				final Drawable icon = ContextCompat.getDrawable(context, DrawableRes.abc_ic_menu_cut_mtrl_alpha);
				icon.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
				item.setIcon(icon);
				// Cut is hidden for read-only text, while copy, select all and share stay visible.
				item.setVisible(view.isEditable());
				break;
			}
			case TextSelectionView.ID_COPY:
			{
				final Drawable icon = ContextCompat.getDrawable(context, DrawableRes.abc_ic_menu_copy_mtrl_am_alpha);
				icon.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
				item.setIcon(icon);
				break;
			}
			case TextSelectionView.ID_PASTE:
			{
				final Drawable icon = ContextCompat.getDrawable(context, DrawableRes.abc_ic_menu_paste_mtrl_am_alpha);
				icon.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
				item.setIcon(icon);
				// Paste needs both clipboard content the view can paste and editable text.
				item.setVisible(view.canPaste() && view.isEditable());
				break;
			}
			case TextSelectionView.ID_SHARE:
			{
				final Drawable icon = ContextCompat.getDrawable(context, DrawableRes.abc_ic_menu_share_mtrl_alpha);
				icon.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
				item.setIcon(icon);
				break;
			}
			default:
				break;
			}
		}
		// Returning true tells the framework the menu was updated.
		return true;
	}
}
