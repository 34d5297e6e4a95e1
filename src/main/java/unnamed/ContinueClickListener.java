/*
 * Dialog button handler that reports true to the given save callback when any of the dialog's
 * buttons is clicked; with a null callback the click does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.draravel.edit.view.EditorStack;

public class ContinueClickListener implements DialogInterface.OnClickListener {

    final EditorStack stack;
    final SaveCallback callback;

    public ContinueClickListener(EditorStack stack, SaveCallback callback) {
        this.stack = stack;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null)
            callback.accept(true);
    }
}
