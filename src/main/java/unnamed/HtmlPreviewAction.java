/*
 * Menu action that opens the activity's preview. It is enabled only when the active editor holds
 * non-empty text for a file that counts as HTML or Markdown.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.draravel.edit.activity.MainActivity;
import com.draravel.edit.view.TextEditor;

class HtmlPreviewAction extends MenuAction {
   final EditorMenu host;

   HtmlPreviewAction(EditorMenu host, MainActivity activity, int nameRes, int iconRes, int messageRes) {
      super(activity, nameRes, iconRes, messageRes);
      this.host = host;
   }

   @Override
   public void onClick(View view) {
      this.host.activity.showPreview();
   }

   @Override
   public boolean isEnabled() {
      boolean isHtml = false;
      TextEditor editor = this.host.activity.getEditorStack().getActiveEditor();
      DocumentHandle dh = this.host.activity.getEditorStack().getActiveFile();
      // Missing or empty text disables the action even for an .html file.
      if(editor != null && dh != null && !TextUtils.isEmpty(editor.getText())) {
         SyntaxMode mode = editor.getText().getHighlighter();
         // The highlighter's language is checked first. The file extension is the fallback when
         // there is no highlighter or it reports another language, so a .md file still qualifies.
         if(mode != null && "HTML".equals(mode.getLanguage())) {
            isHtml = true;
         } else {
            String ext = FileUtils.getFileExtension(dh.getName());
            if("html".equals(ext) || "htm".equals(ext) || "htmls".equals(ext) || "uhtml".equals(ext) || "md".equals(ext) || "markdown".equals(ext)) {
               isHtml = true;
            }
         }
      }

      return isHtml;
   }
}
