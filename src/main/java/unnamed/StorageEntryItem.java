package unnamed;

import com.draravel.edit.activity.StorageActivity;

/**
 * List row for a saved cloud account. Its path is the account's root URL.
 */
public class StorageEntryItem implements StorageItem {

    public final CloudAccount item;
    final StorageActivity activity;

    /**
     * The extra tag argument only selects this public constructor; its value is unused.
     */
    public StorageEntryItem(StorageActivity activity, CloudAccount item, AccessMarker dummy) {
        this(activity, item);
    }

    private StorageEntryItem(StorageActivity activity, CloudAccount item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public String getTitle() {
        return item.accountName;
    }

    @Override
    public String getSummary() {
        // The summary is the account type's display name in angle brackets, e.g. "<Dropbox>".
        return "<" + item.getDisplayName() + ">";
    }

    @Override
    public int getIconRes() {
        return item.getIconResId();
    }


    @Override
    public String getPath() {
        return item.getRootUrl();
    }
}
