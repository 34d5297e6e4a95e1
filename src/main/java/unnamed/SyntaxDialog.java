/*
 * Menu action that opens a single-choice dialog of syntax languages for the active editor. onClick
 * builds the list with an "auto" entry first and preselects the current language. Three helpers
 * share the dialog's selectedPosition, selectedName and adapter fields: SyntaxAdapter draws the
 * checks, SyntaxItemClickListener moves them on tap, and SyntaxOkListener starts SyntaxApplyTask
 * on OK.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.draravel.edit.activity.MainActivity;
import com.draravel.edit.view.TextEditor;

import java.util.List;

class SyntaxDialog extends MenuAction {
   final EditorMenu host;
   int selectedPosition = -1;
   String selectedName;
   ArrayAdapter adapter;

   SyntaxDialog(EditorMenu host, MainActivity activity, int nameRes, int iconRes, int messageRes) {
      super(activity, nameRes, iconRes, messageRes);
      this.host = host;
   }

   @Override
   public void onClick(View v) {
      TextEditor editor = this.host.activity.getEditorStack().getActiveEditor();
      if (editor != null && editor.getText() != null) {
         final String auto = this.host.activity.getResources().getString(StringRes.auto);
         SyntaxMode mode = editor.getText().getHighlighter();
         // With no highlighter, or a highlighter with no language, the current choice is the
         // "auto" label, so the auto row is preselected.
         final String current = mode != null && mode.getLanguage() != null ? mode.getLanguage() : auto;
         final List languages = FileUtils.getLanguages();
         // Putting "auto" at index 0 shifts every language by one, so positions in the adapter
         // and click listener match this list.
         languages.add(0, auto);
         // indexOf gives -1 when the highlighter reports a language that is not in the list, and
         // then no row is checked.
         this.selectedPosition = languages.indexOf(current);
         // Each opening starts with nothing tapped, not the last dialog's choice.
         this.selectedName = null;
         View contentView = LayoutInflater.from(this.host.activity).inflate(LayoutIds.dialog_title, null);
         ((TextView)contentView.findViewById(ViewIds.name)).setText(StringRes.syntax);
         ListView listView = new ListView(this.host.activity);
         // The adapter rows, selectedPosition and the click listener all index this same list, so
         // a check always sits on the row whose name is recorded.
         this.adapter = new SyntaxAdapter(this, this.host.activity, LayoutIds.single_choice, ViewIds.text, languages);
         listView.setDivider(null);
         listView.setAdapter(this.adapter);
         listView.setOnItemClickListener(new SyntaxItemClickListener(this, languages));
         // The OK listener keeps the language active at opening, so picking that same language
         // again applies nothing.
         DialogInterface.OnClickListener okListener = new SyntaxOkListener(this, current);
         (new AlertDialog.Builder(this.host.activity)).setCustomTitle(contentView).setView(listView).setPositiveButton(StringRes.ok, okListener).setNegativeButton(StringRes.cancel, null).create().show();
      }

   }
}
