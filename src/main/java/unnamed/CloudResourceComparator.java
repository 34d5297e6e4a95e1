/*
 * Orders CloudResource entries for the file list; FileLoadTask sorts each loaded directory listing
 * with it before showing it.
 */
package unnamed;

import java.util.Comparator;
import java.util.Locale;

class CloudResourceComparator implements Comparator {
   final FileLoadTask task;

   CloudResourceComparator(FileLoadTask task) {
      this.task = task;
   }

   @Override
   public int compare(Object o1, Object o2) {
      return this.compareFiles((CloudResource)o1, (CloudResource)o2);
   }

   // folders first, then case-insensitive by name
   public int compareFiles(CloudResource f1, CloudResource f2) {
      boolean dir1 = f1.isFolder();
      boolean dir2 = f2.isFolder();
      // Type decides the order only for a folder/file pair; otherwise names are lowercased with
      // the default locale, so "B.txt" sorts after "a.txt".
      return dir1 && !dir2?-1:(!dir1 && dir2?1:f1.getName().toLowerCase(Locale.getDefault()).compareTo(f2.getName().toLowerCase(Locale.getDefault())));
   }
}
