package unnamed;

/**
 * One row of the storage list: its title, summary, icon resource and the path it opens.
 */
public interface StorageItem {

    String getTitle();

    String getSummary();

    int getIconRes();

    String getPath();
}
