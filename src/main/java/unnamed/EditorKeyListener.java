/*
 * Handles hardware keyboard shortcuts for one editor: a key down with Ctrl held on an editable
 * editor maps Z to undo and Y to redo, and every other event is left to the view.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.draravel.edit.view.TextEditor;

/**
 * Editor-wide shortcuts on the text field: Ctrl+Z undoes and Ctrl+Y redoes.
 */
public class EditorKeyListener implements View.OnKeyListener {
    final TextEditor editor;

    public EditorKeyListener(TextEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the key-down half counts, so one press acts once rather than twice; a read-only
        // editor ignores the shortcuts.
        if (event.getAction() != KeyEvent.ACTION_DOWN || !event.isCtrlPressed() || !editor.isEditable()) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_Z:
                editor.getCommandStack().undo();
                // Returning true consumes the key so the view does not also handle it.
                return true;
            case KeyEvent.KEYCODE_Y:
                editor.getCommandStack().redo();
                return true;
            default:
                return false;
        }
    }
}
