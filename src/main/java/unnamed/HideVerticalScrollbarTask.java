package unnamed;

import com.draravel.edit.view.TextEditor;

/**
 * Hides the vertical scrollbar only from DEFAULT; a PRESSED scrollbar is left unchanged.
 */
public class HideVerticalScrollbarTask implements Runnable {
    final TextEditor editor;
    public HideVerticalScrollbarTask(TextEditor editor) { this.editor=editor; }

    @Override
    public void run() {
        if(TextEditor.getVerticalScrollState(editor) == ScrollbarState.DEFAULT) {
            TextEditor.setVerticalScrollState(editor, ScrollbarState.NONE);
            // Redraws only when the state changed, so the bar disappears on screen.
            editor.invalidate();
        }
    }
}
