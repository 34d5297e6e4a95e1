/*
 * The rating dialog's decline action: it resets the counters and turns tracking off, so
 * checkRatePrompt and recordLaunch stop counting.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

final class NoThanksListener implements DialogInterface.OnClickListener {
    final Context context;

    NoThanksListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppTracker.resetTracking(context, false);
    }
}
