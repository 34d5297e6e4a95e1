/*
 * Rereads the active file with the charset picked in the encoding dialog and puts the result in
 * the editor. reloadContent runs in the background: it switches the document handle's encoding,
 * reads the text and highlights it with the editor's current syntax mode. onResult hands the
 * resulting text, or null, to applyContent.
 */
package unnamed;

import android.content.Context;

import com.draravel.edit.view.TextEditor;

import java.util.ArrayList;
import java.util.List;

class ReloadEncodingTask extends ProgressTask {
   final EncodingOkListener listener;

   ReloadEncodingTask(EncodingOkListener listener, Context context, boolean cancelable) {
      super(context, cancelable);
      this.listener = listener;
   }

   @Override
   protected void onResult(Object result) {
      this.applyContent((SpanText)result);
   }

   @Override
   protected Object doInBackground(Object[] objects) {
      return this.reloadContent((Void[])objects);
   }

   protected void applyContent(SpanText content) {
      TextEditor editor = this.listener.dialog.host.activity.getEditorStack().getActiveEditor();
      if(content != null && editor != null) {
         editor.setText(content);
         // The tracked event carries the newly chosen charset name.
         AnalyticsTracker.trackEvent(this.listener.dialog.host.activity, "encoding", "change encoding", this.listener.dialog.selectedName);
      } else {
         // A null result covers no active editor, no text or file, a read that returned nothing
         // and a failed read; all of them show the same generic error.
         FileUtils.showError(this.listener.dialog.host.activity, StringRes.operation_failed, null, false);
      }

   }

   protected SpanText reloadContent(Void... target) {
      TextEditor editor = this.listener.dialog.host.activity.getEditorStack().getActiveEditor();
      DocumentHandle dh = this.listener.dialog.host.activity.getEditorStack().getActiveFile();
      if(editor != null && editor.getText() != null && dh != null) {
         SpanText text = editor.getText();
         SpanText result = null;
         String before = dh.getEncoding();

         try {
            // The encoding is set before reading because FileIo.readText reads through the handle;
            // after a successful read the handle keeps the new charset.
            dh.setEncoding(this.listener.dialog.selectedName);
            String content = FileIo.readText(dh, this, false);
            if(content != null) {
               SyntaxMode mode = text.getHighlighter();
               Object spans;
               // Spans come from the editor's existing syntax mode, so the reloaded text keeps its
               // highlighting; with no mode the text gets an empty span list.
               if(mode != null) {
                  spans = mode.highlight(content);
               } else {
                  spans = new ArrayList();
               }

               SpanText loaded = new SpanText(content, (List)spans);
               loaded.setHighlighter(mode);
               result = loaded;
            }
         } catch (Throwable e) {
            Logger.logException(e);
            // restore the previous encoding when reloading fails
            dh.setEncoding(before);
         }

         return result;
      } else {
         return null;
      }
   }
}
