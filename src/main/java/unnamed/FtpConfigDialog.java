/*
 * Edits a server profile in place. onCreate builds the title and form, and onStart copies the
 * profile into the fields. On Save, FtpSaveClickListener writes the fields back and hands the
 * profile to the callback. Every change to the address, port or username text, and every toggle of
 * the anonymous box, reruns updateSaveButton. Save is therefore enabled only while the form is
 * complete. The transfer-mode row shows only for FtpSource profiles and the encryption row only
 * for FtpsSource profiles.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

public class FtpConfigDialog extends AlertDialog implements TextWatcher {
    EditText labelField;
    EditText addressField;
    EditText portField;
    EditText usernameField;
    EditText passwordField;
    CheckBox anonymousCheck;
    Spinner encodingSpinner;

    private LinearLayout modeLayout;
    private LinearLayout encryptionLayout;

    RadioButton passiveRadio;
    private RadioButton activeRadio;
    RadioButton implicitRadio;
    private RadioButton explicitRadio;

    /**
     * Charset names shown by the spinner. A name's index in this array is also its spinner
     * position, which onStart uses to select the profile's encoding.
     */
    private String[] encodings = FileUtils.getCharsets();

    /**
     * Called by the save listener with the edited profile; it may be null.
     */
    final LoadCallback callback;
    /**
     * The profile object is changed directly on Save, not copied, so the caller's instance is
     * updated.
     */
    final SftpProfile config;

    public FtpConfigDialog(Context context, SftpProfile config, LoadCallback callback) {
        super(context);
        this.config = config;
        this.callback = callback;

        setButton(Dialog.BUTTON_POSITIVE, context.getText(StringRes.save), new FtpSaveClickListener(this));
        // With a null listener, Cancel only closes the dialog and leaves config as it was.
        setButton(Dialog.BUTTON_NEGATIVE, context.getText(StringRes.cancel), (DialogInterface.OnClickListener) null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        View v = inflater.inflate(LayoutIds.dialog_title, null);
        TextView name = (TextView) v.findViewById(ViewIds.name);
        name.setText(config.getDisplayName());
        setCustomTitle(v);

        View view = inflater.inflate(LayoutIds.ftp, null, false);
        labelField = (EditText) view.findViewById(ViewIds.label);

        addressField = (EditText) view.findViewById(ViewIds.address);
        // The address, port and username fields are watched; the password is not, because it never
        // affects whether Save is enabled.
        addressField.addTextChangedListener(this);

        portField = (EditText) view.findViewById(ViewIds.port);
        portField.addTextChangedListener(this);

        usernameField = (EditText) view.findViewById(ViewIds.username);
        usernameField.addTextChangedListener(this);

        passwordField = (EditText) view.findViewById(ViewIds.password);

        anonymousCheck = (CheckBox) view.findViewById(ViewIds.anonymous);
        anonymousCheck.setOnCheckedChangeListener(new AnonymousCheckListener(this));

        encodingSpinner = (Spinner) view.findViewById(ViewIds.encoding);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, encodings);
        encodingSpinner.setAdapter(adapter);

        modeLayout = (LinearLayout) view.findViewById(ViewIds.mode);
        encryptionLayout = (LinearLayout) view.findViewById(ViewIds.encryption);

        passiveRadio = (RadioButton) view.findViewById(ViewIds.passive);
        activeRadio = (RadioButton) view.findViewById(ViewIds.active);
        implicitRadio = (RadioButton) view.findViewById(ViewIds.implicit);
        explicitRadio = (RadioButton) view.findViewById(ViewIds.explicit);

        setView(view);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        // Fields are filled here rather than in onCreate, so each showing reloads from config and
        // drops unsaved edits from an earlier showing.
        super.onStart();

        // The address field joins host and path; for example, host h with path /pub shows as
        // "h/pub". The save listener splits it again at the first slash.
        if (TextUtils.isEmpty(config.remotePath))
            addressField.setText(config.host);
        else
            addressField.setText(config.host + config.remotePath);

        portField.setText("" + config.port);
        labelField.setText(config.accountName);

        // For profiles that always need a login, anonymous is forced off and hidden, so the
        // credential fields stay enabled.
        if (alwaysNeedsLogin()) {
            anonymousCheck.setChecked(false);
            anonymousCheck.setVisibility(View.GONE);

            usernameField.setText(config.user);
            passwordField.setText(config.password);
        } else {
            anonymousCheck.setVisibility(View.VISIBLE);

            // A profile whose user and password are both empty is shown as anonymous, and its
            // credential fields are left as they are.
            if (TextUtils.isEmpty(config.user) && TextUtils.isEmpty(config.password)) {
                anonymousCheck.setChecked(true);
            } else {
                anonymousCheck.setChecked(false);

                usernameField.setText(config.user);
                passwordField.setText(config.password);
            }
        }

        if (config instanceof FtpSource) {
            modeLayout.setVisibility(View.VISIBLE);

            // Passive mode means flags equals 2, the value the save listener writes when the
            // passive radio is checked.
            boolean passive = ((FtpSource) config).flags == 2;
            passiveRadio.setChecked(passive);
            activeRadio.setChecked(!passive);
        } else {
            modeLayout.setVisibility(View.GONE);
        }

        if (config instanceof FtpsSource) {
            encryptionLayout.setVisibility(View.VISIBLE);

            boolean ssl = ((FtpsSource) config).implicit;
            implicitRadio.setChecked(ssl);
            explicitRadio.setChecked(!ssl);
        } else {
            encryptionLayout.setVisibility(View.GONE);
        }

        // config.encoding must not be null here. If the name is not in the list, the spinner keeps
        // its current position.
        for (int i = 0; i < encodings.length; i++) {
            if (config.encoding.equals(encodings[i])) {
                encodingSpinner.setSelection(i);
                break;
            }
        }

        // Runs after all fields are filled so Save matches the loaded values. The buttons exist by
        // now because super.onStart has already run.
        updateSaveButton();
    }

    /**
     * Compares exact classes, so a subclass of either type still shows the anonymous option.
     */
    private boolean alwaysNeedsLogin() {
        return FtpsSource.class == config.getClass() || SftpProfile.class == config.getClass();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        updateSaveButton();
    }

    /**
     * Save is enabled only when all of these hold: the address is not blank, the trimmed port
     * parses as an int, an encoding is selected, and a username is given unless the box is
     * checked. For example, port "21" passes, while "" or "21x" disables Save.
     */
    public void updateSaveButton() {
        boolean valid = true;
        if (addressField.getText().toString().trim().length() == 0) {
            valid = false;
        } else {
            String port = portField.getText().toString().trim();
            if (port.length() > 0) {
                try {
                    Integer.parseInt(port);
                } catch (NumberFormatException e) {
                    valid = false;
                }
            } else {
                valid = false;
            }
        }

        if (encodingSpinner.getSelectedItem() == null)
            valid = false;

        // The username is trimmed, so one made only of spaces counts as missing.
        if (!anonymousCheck.isChecked() && usernameField.getText().toString().trim().length() == 0)
            valid = false;

        FileUtils.setButtonEnabled(getButton(Dialog.BUTTON_POSITIVE), valid);
    }
}
