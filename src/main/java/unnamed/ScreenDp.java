/*
 * Reads height and smallest width in dp straight from a Configuration; both fields exist from API
 * level 13, as the annotation marks.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.res.Configuration;

@TargetApi(13)
public class ScreenDp {
    public static int getScreenHeightDp(Configuration configuration) {
        return configuration.screenHeightDp;
    }

    public static int getSmallestScreenWidthDp(Configuration configuration) {
        return configuration.smallestScreenWidthDp;
    }
}
