/*
 * Sorts lists by their first Integer ascending, and on ties by their second Integer descending:
 * [2, 0] comes before [3, 9], which comes before [3, 5].
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

final class PairListComparator implements Comparator {

  public int compare(Object obj, Object obj1) {
    return compareRows((List) obj, (List) obj1);
  }

  public int compareRows(List left, List right) {
    return !(left.get(0) == null ? right.get(0) == null : left.get(0).equals(right.get(0))) ?
        ((Integer) left.get(0) - (Integer) right.get(0)) :
        (((Integer) right.get(1) - (Integer) left.get(1)));
  }
}
