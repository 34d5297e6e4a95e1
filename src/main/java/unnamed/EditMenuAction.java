/*
 * Builds the Edit submenu once in the constructor by adding four anonymous MenuAction entries to
 * the inherited actions list; EditorMenu turns them into menu items each time the submenu opens.
 * Undo and redo consult the active editor's command stack both to enable their items and to act,
 * while search and go to line keep MenuAction's own isEnabled.
 */
package unnamed;

import android.view.View;

import com.draravel.edit.activity.MainActivity;
import com.draravel.edit.view.TextEditor;

/**
 * The Edit menu: undo, redo, find and replace, and go to line, on the active editor.
 */
public class EditMenuAction extends EditorMenu {

    public EditMenuAction(MainActivity activity) {
        super(activity, StringRes.edit, DrawableRes.abc_ic_menu_paste_mtrl_am_alpha, 0);

        actions.add(new MenuAction(activity, StringRes.undo, 0, 0) {
            @Override
            public void onClick(View view) {
                // No null check: this relies on isEnabled having found an active editor when the
                // submenu was prepared.
                activity.getEditorStack().getActiveEditor().getCommandStack().undo();
            }

            @Override
            public boolean isEnabled() {
                TextEditor editor = activity.getEditorStack().getActiveEditor();
                // False when no editor is open, so the item is greyed out instead of failing.
                return editor != null && editor.getCommandStack().canUndo();
            }
        });
        actions.add(new MenuAction(activity, StringRes.redo, 0, 0) {
            @Override
            public void onClick(View view) {
                activity.getEditorStack().getActiveEditor().getCommandStack().redo();
            }

            @Override
            public boolean isEnabled() {
                TextEditor editor = activity.getEditorStack().getActiveEditor();
                return editor != null && editor.getCommandStack().canRedo();
            }
        });
        actions.add(new MenuAction(activity, StringRes.search, 0, 0) {
            @Override
            public void onClick(View view) {
                new SearchDialog(activity).show();
            }
        });
        actions.add(new MenuAction(activity, StringRes.goto_line, 0, 0) {
            @Override
            public void onClick(View view) {
                final TextEditor editor = activity.getEditorStack().getActiveEditor();
                // Without an editor or its text there is nothing to jump in, so no dialog opens.
                if (editor != null && editor.getText() != null) {
                    new GotoLineDialog(activity, editor.getText().getLineCount()) {
                        @Override
                        protected void onLineSelected(int line) {
                            // editor is final so the anonymous dialog subclass can capture it; the
                            // chosen line goes straight to setCursor.
                            editor.setCursor(line);
                        }
                    }.show();
                }
            }
        });
    }
}
