/*
 * Drives the find/replace action bar for a TextEditor. It adds Previous, Next and Replace items,
 * and on each click it searches or replaces in the editor's text model, then moves the selection
 * to the result. The start and end fields hold the current match range. Each successful find or
 * replace updates them, so the next click works relative to that range. When the mode is destroyed
 * it is detached from the editor and the selection handles come back.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.draravel.edit.view.TextEditor;

import java.text.MessageFormat;
import java.util.regex.Pattern;

public class FindCallback implements ActionMode.Callback {
    /**
     * Menu item ids: onCreateActionMode registers them, and onActionItemClicked and
     * onPrepareActionMode switch on them.
     */
    private static final int FIND_PREV = 1;
    private static final int FIND_NEXT = 2;
    private static final int REPLACE = 3;

    final TextEditor editor;
    /**
     * Bounds of the current match, with end exclusive since a replace sets it to start plus the
     * replacement length; Next searches from end and Previous searches before start.
     */
    private int start;
    private int end;
    private final String searchText;
    /**
     * Null means plain search mode: the Replace item is hidden and clicking it does nothing.
     */
    private final String replaceText;
    private final boolean matchCase;
    private final boolean useRegex;
    private final boolean wrapAround;

    public FindCallback(TextEditor editor, int start, int end, String searchText, String replaceText, boolean matchCase, boolean useRegex, boolean wrapAround) {
        this.editor      = editor;
        this.start       = start;
        this.end         = end;
        this.searchText  = searchText;
        this.replaceText = replaceText;
        this.matchCase   = matchCase;
        this.useRegex    = useRegex;
        this.wrapAround  = wrapAround;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean ret = false;
        // Without a text model nothing runs and false is returned, so the click is not consumed;
        // with a model, any id returns true, even after a failed search.
        if (TextEditor.getTextModel(editor) != null) {
            switch (item.getItemId()) {
                case FIND_PREV:
                case FIND_NEXT: {
                    boolean next = item.getItemId() == FIND_NEXT;
                    Point p = null;
                    try {
                        if(next) {
                            p = RegexUtils.search(TextEditor.getTextModel(editor), searchText, end, matchCase, useRegex, wrapAround);
                        }else{
                            // Previous takes the last match before start; with wrap-around it then
                            // takes the last match between end and the end of the text, which is
                            // the one nearest the bottom.
                            p = RegexUtils.findLast(TextEditor.getTextModel(editor), searchText, 0, start, matchCase, useRegex);
                            if (p == null && wrapAround) {
                                p = RegexUtils.findLast(TextEditor.getTextModel(editor), searchText, end, TextEditor.getTextModel(editor).length(), matchCase, useRegex);
                            }

                        }
                    }catch (Throwable th){
                        // On an error the selection and match range stay as they were; an
                        // OutOfMemoryError first asks the VM to collect garbage.
                        if(th instanceof OutOfMemoryError) {
                            System.gc();
                        }
                        FileUtils.showError(editor.getContext(), StringRes.operation_failed, th, true);
                        break;
                    }
                    // finding the current match again counts as not found
                    if(p == null || (p.x == start && p.y == end)){
                        String message = MessageFormat.format(editor.getContext().getString(StringRes.search_failed), searchText);
                        Toast.makeText(editor.getContext(), message, Toast.LENGTH_SHORT).show();
                    }else {
                        start = p.x;
                        end   = p.y;
                        TextEditor.selectRange(editor, start, end);
                    }
                    break;
                }
                case REPLACE: {
                    // Replace needs a non-empty range inside the text and a replacement string;
                    // otherwise the click is consumed and nothing changes.
                    if (start >= 0 && end >= 0 && start < end && end <= TextEditor.getTextModel(editor).length() && replaceText != null) {
                        try {
                            String selectedText = TextEditor.getTextModel(editor).getTextRange(start, end);
                            String replacement = replaceText;
                            try {
                                // Only in regex mode, and only when the replacement contains a
                                // backslash or a dollar sign, is the pattern rerun on the selected
                                // text so that group references expand. For example, search (a)(b)
                                // with replacement $2$1 on the selection ab gives ba. In every
                                // other case the replacement is inserted literally.
                                if (useRegex && (replaceText.contains("\\") || replaceText.contains("$"))) {
                                    replacement = Pattern.compile(searchText, matchCase ? 0 : Pattern.CASE_INSENSITIVE).matcher(selectedText).replaceFirst(replaceText);
                                }
                            } catch (Exception e) {
                                // An invalid pattern or group reference becomes this exception,
                                // which the outer catch reports to the user.
                                throw new IllegalArgumentException("Replacement pattern [" + replaceText + "] is not valid.", e);
                            }
                            // An identical replacement skips the edit, so the text model is not
                            // touched.
                            if (!selectedText.equals(replacement)) {
                                TextEditor.getTextModel(editor).replaceText(start, end, replacement, 0, replacement.length(), true, true, false);
                                // The range now covers the inserted text: start 10 with
                                // replacement hello gives end 15, so the next Next click resumes
                                // after it.
                                end = start + replacement.length();
                                TextEditor.selectRange(editor, start, end);
                            }
                        } catch (Throwable th) {
                            FileUtils.showError(editor.getContext(), StringRes.operation_failed, th, true);
                        }
                    }
                    break;
                }
                default: {
                    break;
                }

            }
            ret = true;
        }
        return ret;
    }
    @Override

    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.setTag("search_mode");
        // When item text is allowed, the labels are the resolved strings with a leading space;
        // otherwise the resource ids are passed directly.
        boolean allowText = editor.getContext().getResources().getBoolean(BoolRes.allowActionModeItemText);
        if(allowText) {
            menu.add(0, FIND_PREV, 0, " " + editor.getContext().getString(StringRes.previous));
            menu.add(0, FIND_NEXT,   0, " " + editor.getContext().getString(StringRes.next));
            menu.add(0, REPLACE,   0, " " + editor.getContext().getString(StringRes.replace));
        } else{
            menu.add(0, FIND_PREV, 0, StringRes.previous);
            menu.add(0, FIND_NEXT, 0, StringRes.next);
            menu.add(0, REPLACE,   0, StringRes.replace);
        }
        // Selection handles stay hidden while the mode is active; onDestroyActionMode shows them
        // again.
        TextEditor.getTextField(editor).setHideHandles(true);
        return true; }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        TextEditor.setActionMode(editor, null);
        TextEditor.getTextField(editor).setHideHandles(false);
        // Resets the highlighted cursor line to -1, -1, using the layout's line height.
        TextEditor.getHighlightView(editor).setCursorLine(-1, -1, TextEditor.getLayoutEngine(editor).getLineHeight());
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        boolean allowText = editor.getContext().getResources().getBoolean(BoolRes.allowActionModeItemText);
        if( replaceText != null ) {
            // Replace mode shows both strings as the subtitle, for example "foo" -> "bar"; search
            // mode puts the query in the title instead.
            String editPanelText = MessageFormat.format("\"{0}\" -> \"{1}\"", searchText, replaceText);
            mode.setTitle(StringRes.replace);
            mode.setSubtitle(editPanelText);
        }else{
            mode.setTitle(editor.getContext().getString(StringRes.search) + " \"" + searchText + "\"");
            mode.setSubtitle(null);
        }

        // Each icon is tinted with the theme's textColor2 attribute; items are always shown as
        // actions, and with their text too when text is allowed.
        int textColor = ThemeUtils.resolveAttrData(editor.getContext(), AttrRes.textColor2);
        int showAsAction = allowText ? MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT
            : MenuItem.SHOW_AS_ACTION_ALWAYS;
        for(int i=0,n=menu.size(); i<n; ++i) {
            MenuItem item = menu.getItem(i);
            MenuItemCompat.setShowAsAction(item, showAsAction);
            switch (item.getItemId()) {
                case FIND_PREV: {
                    Drawable drawable = ContextCompat.getDrawable(editor.getContext(), DrawableRes.ic_back_24dp);
                    drawable.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
                    item.setIcon(drawable);
                    break;
                }
                case FIND_NEXT: {
                    Drawable drawable = ContextCompat.getDrawable(editor.getContext(), DrawableRes.ic_forward_24dp);
                    drawable.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
                    item.setIcon(drawable);
                    break;
                }
                case REPLACE: {
                    // The Replace item is visible only when a replacement string was given.
                    boolean replaceMode = replaceText != null;
                    if (replaceMode) {
                        Drawable drawable = ContextCompat.getDrawable(editor.getContext(), DrawableRes.ic_replace_24dp);
                        drawable.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
                        item.setIcon(drawable);
                        item.setVisible(true);
                    } else {
                        item.setVisible(false);
                    }
                    break;
                }
            }
        }
        return true;
    }
}
