/*
 * Shows an exit prompt with a custom title, a line of explanation and a read-only list of the
 * given file names, each with an icon chosen from its extension. The list takes no clicks or
 * focus, so it only shows information.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class UnsavedChangesDialog extends AlertDialog {

    private final List items;

    public UnsavedChangesDialog(Context context, List items) {
        super(context);
        this.items = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // The view and custom title are set before super.onCreate, because AlertDialog builds its
        // content from them in onCreate.
        View view = inflater.inflate(LayoutIds.text_list, null, false);
        setView(view);

        View v = inflater.inflate(LayoutIds.dialog_title, null);
        TextView textView = (TextView) v.findViewById(ViewIds.name);
        textView.setText(StringRes.exit);
        setCustomTitle(v);

        textView = (TextView) view.findViewById(ViewIds.text);
        textView.setText(StringRes.unsaved_changes_desc);

        ListView listView = (ListView) view.findViewById(ViewIds.listView);
        // Clicks and focus are turned off so the list is for display only; no divider is drawn
        // between names.
        listView.setClickable(false);
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);
        listView.setDivider(null);

        // Every element of items must be a String, because FileNameAdapter casts each one.
        listView.setAdapter(new FileNameAdapter(this, getContext(), LayoutIds.directory_entry, items));

        super.onCreate(savedInstanceState);
    }
}
