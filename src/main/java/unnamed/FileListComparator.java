/*
 * Orders cloud resources for the save-as file list: folders before files, and within each group by
 * name compared case-insensitively in the default locale.
 */
package unnamed;

import java.util.Comparator;
import java.util.Locale;

class FileListComparator implements Comparator {
    final FileListTask task;

    FileListComparator(FileListTask task) {
        this.task = task;
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareEntries((CloudResource) object1, (CloudResource) object2);
    }

    public int compareEntries(CloudResource entry1, CloudResource entry2) {
        boolean folder1 = entry1.isFolder();
        boolean folder2 = entry2.isFolder();

        // Example: a folder named "zeta" sorts before a file named "alpha", because the folder
        // check decides before names are compared.
        if (folder1 && !folder2) {
            return -1;
        } else if (!folder1 && folder2) {
            return 1;
        } else {
            return entry1.getName().toLowerCase(Locale.getDefault()).compareTo(entry2.getName().toLowerCase(Locale.getDefault()));
        }
    }
}
