/*
 * The rating dialog's accept action: it opens the market page for this app's own package, then
 * resets the counters and turns tracking off so the prompt never shows again.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

final class RateNowListener implements DialogInterface.OnClickListener {
    final Context context;

    RateNowListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileUtils.openMarket(context, context.getPackageName());
        AppTracker.resetTracking(context, false);
    }
}
