/*
 * Comparator that puts directories before files and orders each group by lowercase name in the
 * default locale.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;

class LocalFileComparator implements Comparator {

    final FontFileLoadTask task;

    LocalFileComparator(FontFileLoadTask task) {
        this.task = task;
    }

    public int compare(Object r1, Object r2) {
        return compareFiles((File) r1, (File) r2);
    }


    public int compareFiles(File f1, File f2) {
        final boolean isFolder1 = f1.isDirectory();
        final boolean isFolder2 = f2.isDirectory();
        // For example, folder "b" sorts before file "A.ttf", while files "Arial.ttf" and
        // "arial.TTF" compare equal.
        return (isFolder1 && !isFolder2) ?
                -1 : ((!isFolder1 && isFolder2) ?
                1 : f1.getName().toLowerCase(Locale.getDefault()).compareTo(
                f2.getName().toLowerCase(Locale.getDefault())));
    }
}
