/*
 * Runnable that hides the horizontal scrollbar and redraws the editor, acting only from DEFAULT,
 * so a PRESSED scrollbar stays visible.
 */
package unnamed;

import com.draravel.edit.view.TextEditor;

public class HideHorizontalScrollbarTask implements Runnable {
    final TextEditor editor;
    public HideHorizontalScrollbarTask(TextEditor editor) { this.editor=editor; }

    @Override
    public void run() {
        if(TextEditor.getHorizontalScrollState(editor) == ScrollbarState.DEFAULT) {
            TextEditor.setHorizontalScrollState(editor, ScrollbarState.NONE);
            editor.invalidate();
        }
    }
}
