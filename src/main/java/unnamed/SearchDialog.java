/*
 * Builds the find-and-replace dialog over the main activity's active editor. The constructor wires
 * the three buttons to the search, replace-all and replace click listeners and wires Escape to
 * dismissal; onCreate inflates the inputs and options and starts a SearchHistoryTask to fill the
 * suggestion adapters. Each text edit or change to the case or regex box reruns updateButtons. It
 * enables Search only for a query that compiles as a pattern, and the replace buttons only when
 * the active editor is editable and the replacement differs.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.draravel.edit.activity.MainActivity;
import com.draravel.edit.view.TextEditor;

import java.util.regex.Pattern;

public class SearchDialog extends AlertDialog implements TextWatcher, CompoundButton.OnCheckedChangeListener {

    AutoCompleteTextView searchInput;

    AutoCompleteTextView replaceInput;

    CheckBox caseSensitiveBox;

    CheckBox wrapBox;

    CheckBox regexBox;

    /**
     * Filled by SearchHistoryTask; they are null until onCreate runs, which that task checks for.
     */
    ArrayAdapter searchAdapter;

    ArrayAdapter replaceAdapter;

    /**
     * The listeners and the history task use this to reach the editor stack and the database
     * helper.
     */
    MainActivity activity;

    public SearchDialog(MainActivity activity) {
        super(activity);

        this.activity = activity;

        // Replace sits in the negative slot and Replace All in the neutral one; updateButtons
        // enables both slots by the same rule.
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getText(StringRes.search), new SearchClickListener(this));
        setButton(DialogInterface.BUTTON_NEUTRAL, activity.getText(StringRes.replace_all), new ReplaceAllClickListener(this));
        setButton(DialogInterface.BUTTON_NEGATIVE, activity.getText(StringRes.replace), new ReplaceClickListener(this));

        setOnKeyListener(new KeyDismissListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View root = inflater.inflate(LayoutIds.search, null, false);
        setView(root);

        View title = inflater.inflate(LayoutIds.dialog_title, null);
        ((TextView) title.findViewById(ViewIds.name)).setText(StringRes.search);
        setCustomTitle(title);

        searchInput = (AutoCompleteTextView) root.findViewById(ViewIds.search);
        searchAdapter = new ArrayAdapter(getContext(), LayoutIds.suggest_item);
        searchInput.setAdapter(searchAdapter);
        // Suggestions appear after two typed characters, the same minimum the click listeners use
        // before saving history.
        searchInput.setThreshold(2);
        replaceInput = (AutoCompleteTextView) root.findViewById(ViewIds.replace);
        replaceAdapter = new ArrayAdapter(getContext(), LayoutIds.suggest_item);
        replaceInput.setAdapter(replaceAdapter);
        replaceInput.setThreshold(2);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        // Keyboard suggestions are turned off unless the imeBehavior preference is "ON"; when that
        // key is unset, the default comes from SuggestionPrefs.
        if (!"ON".equals(prefs.getString("imeBehavior", SuggestionPrefs.getSuggestionState(prefs)))) {
            searchInput.setInputType(searchInput.getInputType() | EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            replaceInput.setInputType(replaceInput.getInputType() | EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }

        SearchKeyListener listener = new SearchKeyListener(this);
        searchInput.setOnKeyListener(listener);
        replaceInput.setOnKeyListener(listener);

        caseSensitiveBox = (CheckBox) root.findViewById(ViewIds.sensitive);
        wrapBox = (CheckBox) root.findViewById(ViewIds.wrap);
        regexBox = (CheckBox) root.findViewById(ViewIds.regex);
        // Wrap starts checked each time the dialog is created; it gets no listener because it
        // doesn't affect button state.
        wrapBox.setChecked(true);

        caseSensitiveBox.setOnCheckedChangeListener(this);
        regexBox.setOnCheckedChangeListener(this);

        searchInput.addTextChangedListener(this);
        replaceInput.addTextChangedListener(this);

        super.onCreate(savedInstanceState);

        // With no search or replace text, this task only loads the saved history into the
        // adapters.
        new SearchHistoryTask(this).executeOnExecutor(TaskExecutors.instance);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The initial button state is set here, after creation, when the buttons exist.
        updateButtons();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        updateButtons();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateButtons();
    }


    /**
     * Example: the query "a(" with regex checked fails to compile, so all three buttons are
     * disabled, while unchecked it is valid because LITERAL applies. The query "foo" with
     * replacement "foo" enables Search only.
     */
    private void updateButtons() {
        String query = searchInput.getText().toString();
        String replace = replaceInput.getText().toString();
        boolean enabled = query.length() > 0;

        if (enabled) {
            Pattern pattern = null;

            try {
                int option = caseSensitiveBox.isChecked() ? 0 : Pattern.CASE_INSENSITIVE;
                if (!regexBox.isChecked()) {
                    option |= Pattern.LITERAL;
                }
                pattern = Pattern.compile(query, option);
            } catch (Exception ignored) {
            }

            enabled = pattern != null;
        }

        boolean replaceEnabled = enabled && !query.equals(replace);
        TextEditor editor = activity.getEditorStack().getActiveEditor();
        // With no editor or a read-only one, Search stays usable but both replace buttons are
        // disabled.
        if (editor == null || !editor.isEditable()) {
            replaceEnabled = false;
        }

        FileUtils.setButtonEnabled(getButton(DialogInterface.BUTTON_POSITIVE), enabled);
        FileUtils.setButtonEnabled(getButton(DialogInterface.BUTTON_NEGATIVE), replaceEnabled);
        FileUtils.setButtonEnabled(getButton(DialogInterface.BUTTON_NEUTRAL), replaceEnabled);
    }
}
