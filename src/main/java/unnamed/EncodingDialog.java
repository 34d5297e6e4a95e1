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

/**
 * Menu action that lets the user reload the active file with another character encoding.
 */
class EncodingDialog extends MenuAction {
   final EditorMenu host;
   int selectedPosition = -1;
   String selectedName;
   ArrayAdapter adapter;

   EncodingDialog(EditorMenu host, MainActivity activity, int nameRes, int iconRes, int messageRes) {
      super(activity, nameRes, iconRes, messageRes);
      this.host = host;
   }

   @Override
   public void onClick(View view) {
      TextEditor editor = this.host.activity.getEditorStack().getActiveEditor();
      DocumentHandle dh = this.host.activity.getEditorStack().getActiveFile();
      if(editor != null && editor.getText() != null && dh != null) {
         View titleView = LayoutInflater.from(this.host.activity).inflate(LayoutIds.dialog_title, null);
         ((TextView)titleView.findViewById(ViewIds.name)).setText(StringRes.encoding);
         // The document handle's encoding field holds the current charset name and is compared to
         // each entry's charset.
         String current = dh.getEncoding();
         // Each opening starts from the current file's charset, not the last file's choice.
         this.selectedPosition = -1;
         this.selectedName = null;
         List entries = EncodingList.getEncodings();
         String[] labels = new String[entries.size()];

         for(int i = 0; i < entries.size(); ++i) {
            EncodingEntry entry = (EncodingEntry)entries.get(i);
            // The -1 check keeps the first match.
            if(this.selectedPosition == -1 && current.equals(entry.name)) {
               this.selectedPosition = i;
            }

            // Entries with labelResId -1 have no localized label and show the bare charset, others
            // show "Name (charset)".
            if(entry.labelResId == -1) {
               labels[i] = entry.name;
            } else {
               labels[i] = this.host.activity.getString(entry.labelResId) + " (" + entry.name + ")";
            }
         }

         ListView listView = new ListView(this.host.activity);
         this.adapter = new EncodingAdapter(this, this.host.activity, LayoutIds.single_choice, ViewIds.text, labels);
         listView.setDivider(null);
         listView.setAdapter(this.adapter);
         // The click listener receives the entries, not the labels, so it stores the charset
         // rather than the display text.
         listView.setOnItemClickListener(new EncodingItemClickListener(this, entries));
         DialogInterface.OnClickListener okListener = new EncodingOkListener(this, current);
         (new AlertDialog.Builder(this.host.activity)).setCustomTitle(titleView).setView(listView).setPositiveButton(StringRes.ok, okListener).setNegativeButton(StringRes.cancel, null).create().show();
      }

   }

   /**
    * Enabled only with an active editor, text and file, and no unsaved changes the reload would drop.
    */
   @Override
   public boolean isEnabled() {
      TextEditor editor = this.host.activity.getEditorStack().getActiveEditor();
      DocumentHandle dh = this.host.activity.getEditorStack().getActiveFile();
      return editor != null && editor.getText() != null && dh != null && !editor.getCommandStack().isDirty();
   }
}
