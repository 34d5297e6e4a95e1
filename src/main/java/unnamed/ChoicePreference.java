/*
 * Shows a single-choice dialog for a string preference and writes the picked value back to the
 * preference store. onClick looks up the stored string, or the default given to setDefaultValue,
 * among values and checks that row; the row click listener dismisses the dialog before it offers
 * the value to the change listener. labels and values are matched by index, so values needs an
 * entry for every label, in the same order.
 */
package unnamed;

import android.content.Context;
import android.preference.Preference;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

/**
 * A preference holding one of a fixed list of values: a click lists the labels in a dialog, and
 * the value at the picked index is stored once the change listener accepts it. A long list (the
 * encodings) opens scrolled to the current choice.
 */
public class ChoicePreference extends Preference {

    private final String[] labels;
    private final String[] values;
    private final boolean longList;
    private String defaultValue;

    public ChoicePreference(Context context, String[] labels, String[] values, boolean longList) {
        super(context);
        this.labels = labels;
        this.values = values;
        this.longList = longList;
    }

    @Override
    public void setDefaultValue(Object defaultValue) {
        super.setDefaultValue(defaultValue);
        // Kept so onClick can fall back to it while nothing is stored yet; the cast means only a
        // String or null default is accepted.
        this.defaultValue = (String) defaultValue;
    }

    @Override
    protected void onClick() {
        // Index of the stored value in values, or -1 when it is not among them, in which case no
        // row starts checked.
        int checked = Arrays.asList(values).indexOf(getPersistedString(defaultValue));

        View titleView = LayoutInflater.from(getContext()).inflate(LayoutIds.dialog_title, null);
        ((TextView) titleView.findViewById(ViewIds.name)).setText(getTitle());

        ListView listView = new ListView(getContext());
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, labels));
        if (checked != -1) {
            listView.setItemChecked(checked, true);
            if (longList) {
                // Scrolls the checked row into view; short lists open at their start.
                listView.setSelection(checked);
            }
        }

        final AlertDialog dialog = new AlertDialog.Builder(getContext()).setCustomTitle(titleView).setView(listView)
                .setNegativeButton(StringRes.cancel, null).create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // The value is stored only when the change listener returns true; a rejected pick
                // still closes the dialog.
                if (callChangeListener(values[position])) {
                    persistString(values[position]);
                }
            }
        });
        dialog.show();
    }
}
