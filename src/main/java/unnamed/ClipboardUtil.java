/*
 * Wraps the ClipboardManager system service; each method fetches the service again from the given
 * context, so nothing is kept between calls.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Plain-text access to the system clipboard.
 */
public class ClipboardUtil {

    public static boolean hasContent(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Needs both a primary clip and at least one item in it, since paste reads only item 0.
        return clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0;
    }

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever clip was there with a plain-text clip that has no label.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * Returns the first clip item as text, or an empty string when the clipboard is empty.
     */
    public static CharSequence paste(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // coerceToText also turns a Uri or Intent item into text and may yield null, hence the
        // fallback to an empty string.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text != null ? text : "";
    }
}
