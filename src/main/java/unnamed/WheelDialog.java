/*
 * Shows the wheel layout in a plain dialog with no title and a transparent window background. The
 * constructor flag decides whether Back cancels the dialog. A cancelable wheel dialog still
 * ignores touches outside it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class WheelDialog extends Dialog {

    public WheelDialog(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);

        // When the dialog is not cancelable, outside touches do nothing anyway, so this call is
        // needed only in the cancelable case.
        if (cancelable) {
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // With a transparent window background, only the wheel layout's own drawing shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        View v = inflater.inflate(LayoutIds.wheel, null, false);
        setContentView(v);
    }
}
