/*
 * Applies the syntax picked in the syntax dialog to the active editor's text. applySyntax runs in
 * the background: it builds a SyntaxHighlighter from the file name and the chosen language,
 * installs it on the text, highlights the whole text and replaces the spans. It returns the text,
 * the caught Throwable, or null when there is no editor, text or file, and onResult acts on that.
 */
package unnamed;

import android.content.Context;

import com.draravel.edit.view.TextEditor;

import java.util.List;

class SyntaxApplyTask extends ProgressTask {
   final SyntaxOkListener listener;

   SyntaxApplyTask(SyntaxOkListener listener, Context context, boolean dialog) {
      super(context, dialog);
      this.listener = listener;
   }

   @Override
   protected Object doInBackground(Object[] objects) {
      return this.applySyntax((Void[])objects);
   }

   @Override
   protected void onResult(Object result) {
      // A SpanText result means success; spans are refreshed on the UI thread here.
      if(result instanceof SpanText) {
         ((SpanText)result).notifyContentListeners();
      } else if(result instanceof Throwable) {
         // After an OutOfMemoryError a garbage collection is requested before the error is shown.
         if(result instanceof OutOfMemoryError) {
            System.gc();
         }

         FileUtils.showError(this.listener.dialog.host.activity, StringRes.operation_failed, (Throwable)result, true);
      } else {
         // A null result arrives when there was no active editor, text or file.
         FileUtils.showError(this.listener.dialog.host.activity, StringRes.operation_failed, null, false);
      }

   }

   protected Object applySyntax(Void... target) {
      TextEditor editor = this.listener.dialog.host.activity.getEditorStack().getActiveEditor();
      DocumentHandle dh = this.listener.dialog.host.activity.getEditorStack().getActiveFile();
      if(editor != null && editor.getText() != null && dh != null) {
         Object result;

         try {
            // The localized "auto" label is read again here and compared with the tapped name,
            // which matches the entry SyntaxDialog put at index 0.
            String selected = this.listener.dialog.host.activity.getResources().getString(StringRes.auto);
            SpanText text = editor.getText();
            result = text;
            // the "auto" entry lets the highlighter pick the syntax from the file name
            SyntaxMode mode = new SyntaxHighlighter(this.listener.dialog.host.activity, dh.getName(), selected.equals(this.listener.dialog.selectedName)?null:this.listener.dialog.selectedName);
            // The highlighter is installed before highlighting, so if highlight or applySpans
            // throws, the text still keeps the new mode.
            text.setHighlighter(mode);
            List spans = mode.highlight(text.toString());
            // Old spans are cleared first so none from the previous syntax remain next to the new
            // ones.
            text.clearSpans();
            text.applySpans(spans, false);
         } catch (Throwable e) {
            result = e;
         }

         return result;
      } else {
         return null;
      }
   }
}
