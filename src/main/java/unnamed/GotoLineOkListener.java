/*
 * Positive-button handler of GotoLineDialog that parses the entered text and reports it through
 * onLineSelected.
 */
package unnamed;

import android.content.DialogInterface;

class GotoLineOkListener implements DialogInterface.OnClickListener {
    final GotoLineDialog dialog;

    GotoLineOkListener(GotoLineDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dlg, int id) {
        try {
            // OK is enabled only for valid input, but a parse failure is still swallowed and
            // nothing is reported.
            int line = Integer.parseInt(dialog.getInputText());
            dialog.onLineSelected(line);
        } catch (NumberFormatException nf) {
            //ignore
        }
    }
}
