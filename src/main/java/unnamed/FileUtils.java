package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers shared by the screens: tasks and messages, file names and icons, paths and
 * screen sizes.
 */
public class FileUtils {

    /**
     * The ad-free edition is published under its own package; every other package is the free one.
     */
    private static final String PAID_PACKAGE = "com.notepad.pro1";

    /**
     * Each task gets its own thread, so a task that waits for another one never blocks it.
     */
    public static <P> void executeTask(AsyncTask<P, ?, ?> task, P... params) {
        // executeOnExecutor rather than execute, so tasks do not queue on AsyncTask's default
        // serial executor.
        task.executeOnExecutor(TaskExecutors.instance, params);
    }

    /**
     * With details, the message of the error follows the text.
     */
    public static void showError(Context context, int messageId, Throwable t, boolean details) {
        // A null context, as after the screen is gone, shows nothing.
        if (context != null) {
            showErrorMessage(context, context.getString(messageId), t, details);
        }
    }

    public static void showErrorMessage(Context context, String message, Throwable t, boolean details) {
        if (context != null) {
            // Without an error message the text is shown alone.
            if (details && t != null && t.getMessage() != null) {
                message = message + " " + t.getMessage();
            }
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Also for a hidden dialog, whose window stays until it is dismissed.
     */
    public static void dismissDialog(Dialog dialog) {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Throwable t) {
            // the window may already be gone
        }
    }

    public static void setButtonEnabled(Button button, boolean enabled) {
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    /**
     * Below 1024 the exact count is shown, e.g. 512 gives "512 B"; a negative size also ends here.
     * Otherwise the value is divided by 1024 until it is under 1024 or reaches TB: 1536 gives "1.5
     * KB", 5 * 1024^3 gives "5.0 GB", and larger values stay in TB. The decimal separator follows
     * the default locale.
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        // Starts at -1 because for size >= 1024 the loop runs at least once, so unit ends at 0 or
        // above.
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.getDefault(), "%.1f %s", value, units[unit]);
    }

    /**
     * The date format chosen in the system settings, else the locale's short date.
     */
    public static DateFormat getDateFormat(ContentResolver resolver) {
        String pattern = Settings.System.getString(resolver, Settings.System.DATE_FORMAT);
        if (!TextUtils.isEmpty(pattern)) {
            try {
                // SimpleDateFormat throws IllegalArgumentException for a pattern it cannot parse.
                return new SimpleDateFormat(pattern, Locale.getDefault());
            } catch (IllegalArgumentException e) {
                // falls back to the locale's format
            }
        }
        return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
    }

    /**
     * Lower case text after the last dot of the name, or "" when it has none.
     */
    public static String getFileExtension(String name) {
        if (name == null) {
            return "";
        }
        // The last dot counts, so "a.tar.gz" gives "gz" and ".bashrc" gives "bashrc".
        // Locale.ENGLISH keeps the lower-casing the same in every locale.
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ENGLISH) : "";
    }

    /**
     * The root of a removable storage card, or null when there is none.
     */
    public static String getExternalPath(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        // Index 0 is the primary external storage, so the search starts at 1. Entries are null for
        // volumes that are not available.
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null && Environment.isExternalStorageRemovable(dirs[i])) {
                String path = dirs[i].getPath();
                // The app-specific part is cut off, e.g. "/storage/XXXX/Android/data/pkg/files"
                // gives "/storage/XXXX". index > 0 keeps the whole path when the marker is absent.
                int index = path.indexOf("/Android/data/");
                return index > 0 ? path.substring(0, index) : path;
            }
        }
        return null;
    }

    /**
     * The name the system gives the storage card, or null.
     */
    public static String getStorageLabel(Context context) {
        String path = getExternalPath(context);
        // StorageManager.getStorageVolume(File) exists only from API 24; earlier versions get
        // null.
        if (path != null && Build.VERSION.SDK_INT >= 24) {
            StorageManager manager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            StorageVolume volume = manager.getStorageVolume(new File(path));
            // Null when no volume holds the path.
            if (volume != null) {
                return volume.getDescription(context);
            }
        }
        return null;
    }

    /**
     * The local path behind a file or media Uri, or null when it has none.
     */
    public static String getFilePath(Context context, Uri uri) {
        // Schemes compare ignoring case. A null scheme matches neither branch and gives null.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = null;
            try {
                // Asks the provider for the _data column, which media providers fill with the file
                // path.
                cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // Only the first row is read; an empty cursor gives null.
                    return cursor.getString(0);
                }
            } catch (Throwable t) {
                // the provider has no such column
            } finally {
                // Runs also when the return above is taken or the query throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    public static String getUriScheme(Context context, Uri uri) {
        return uri.getScheme();
    }

    public static int getIconForExtension(String name) {
        // The key is the lower-case extension, so "A.TXT" and "a.txt" get the same icon. An
        // unknown extension gets the document icon.
        Integer icon = (Integer) FileTypes.iconsByExtension.get(getFileExtension(name));
        return icon != null ? icon : DrawableRes.ico_document;
    }

    public static int getIconForFile(File file) {
        return file.isDirectory() ? DrawableRes.folder : getIconForExtension(file.getName());
    }

    public static int getIconForItem(CloudResource item) {
        return item.isFolder() ? DrawableRes.folder : getIconForExtension(item.getName());
    }

    /**
     * The height of the screen in dp.
     */
    public static int getScreenHeightDp(Configuration configuration) {
        return configuration.screenHeightDp;
    }

    public static boolean isTablet(Configuration configuration) {
        // smallestScreenWidthDp does not change with rotation, so the answer is the same in both
        // orientations.
        return configuration.smallestScreenWidthDp >= 600;
    }

    /**
     * The height of the action bar in dp.
     */
    public static int getActionBarHeight(Configuration configuration) {
        if (isTablet(configuration)) {
            return 64;
        }
        // Phones get 48 in landscape and 56 otherwise, which includes an undefined orientation.
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? 48 : 56;
    }

    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isFontFile(File file) {
        String extension = getFileExtension(file.getName());
        // Matches any case of .ttf or .otf, since the extension is lower-cased.
        return "ttf".equals(extension) || "otf".equals(extension);
    }

    public static boolean isTextFile(CloudResource item) {
        return isTextFileName(item.getName());
    }

    public static boolean isTextFileName(String name) {
        return FileTypes.textExtensions.contains(getFileExtension(name));
    }

    /**
     * The language names of the syntax list, in a new list the caller may change.
     */
    public static List getLanguages() {
        return new ArrayList(FileTypes.extensionByLanguage.keySet());
    }

    /**
     * The highlighting key of a language name.
     */
    public static String getExtensionForLanguage(String language) {
        // Null for a name that is not in the list.
        return (String) FileTypes.extensionByLanguage.get(language);
    }

    public static String[] getCharsets() {
        // Names keep the order of EncodingList.getEncodings().
        List encodings = EncodingList.getEncodings();
        String[] names = new String[encodings.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((EncodingEntry) encodings.get(i)).name;
        }
        return names;
    }

    public static boolean isEqualNullable(String a, String b) {
        // Two nulls count as equal.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isFreeVersion(Context context) {
        return !PAID_PACKAGE.equals(context.getPackageName());
    }

    public static void openMarket(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            // NEW_TASK so the store can also be started from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no store on this device
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static void scanMediaFile(Context context, File file) {
        // With a null mime type the scanner infers the type from the extension; no completion
        // callback is set.
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
    }
}
