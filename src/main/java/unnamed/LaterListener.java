/*
 * The rating dialog's "later" action: it zeros the hit and launch counters but leaves tracking on,
 * so the prompt can return.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

final class LaterListener implements DialogInterface.OnClickListener {
    final Context context;

    LaterListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppTracker.resetTracking(context, true);
    }
}
