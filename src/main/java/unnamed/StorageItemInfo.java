/*
 * Fixed storage row described by a path, a title string resource and an icon. The title is
 * resolved through the activity on every getTitle call, and the path serves both as the summary
 * and as the value returned on click.
 */
package unnamed;

import com.draravel.edit.activity.StorageActivity;

public class StorageItemInfo implements StorageItem {

    private final String path;
    private final int titleRes;
    private final int iconRes;
    final StorageActivity activity;

    public StorageItemInfo(StorageActivity activity, String path, int titleRes, int iconRes) {
        this.activity = activity;
        this.path = path;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    @Override
    public String getTitle() {
        return activity.getString(titleRes);
    }

    @Override
    public String getSummary() {
        return path;
    }

    @Override
    public int getIconRes() {
        return iconRes;
    }

    @Override
    public String getPath() {
        return path;
    }
}
