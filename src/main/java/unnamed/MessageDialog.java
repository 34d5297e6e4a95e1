/*
 * Alert dialog showing a fixed title and message through the app's own title and message layouts;
 * touching outside does not close it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class MessageDialog extends AlertDialog {

    private final String title;

    private final String message;

    public MessageDialog(Context context, String title, String message) {
        super(context);
        this.title = title;
        this.message = message;
        setCanceledOnTouchOutside(false);
    }

    protected void onCreate(Bundle savedInstanceState) {
        View titleView = LayoutInflater.from(getContext()).inflate(
                LayoutIds.dialog_title, null);

        TextView titleLabel = (TextView) titleView
                .findViewById(ViewIds.name);
        titleLabel.setText(title);
        // The title comes from the dialog_title layout and not from setTitle, like the other
        // dialogs here.
        setCustomTitle(titleView);

        View messageView = LayoutInflater.from(getContext()).inflate(
                LayoutIds.message, null, false);
        ((TextView) messageView.findViewById(ViewIds.message))
                .setText(message);
        // The views must be set before super.onCreate, which builds the AlertDialog layout from
        // them.
        setView(messageView);

        super.onCreate(savedInstanceState);
    }

}
