package unnamed;

/**
 * Stand-in for the array sizing helpers of the platform's internal ArrayUtils
 * (com.android.internal.util), which the project copied and which are not served.
 */
public class ArrayUtils {

    /**
     * Returns a capacity of at least need ints whose array fills an allocation of a power of two
     * bytes, less the 12-byte array header. Example: 0 gives 1, 10 gives 13.
     */
    public static int idealIntArraySize(int need) {
        for (int i = 4; i < 32; i++) {
            if (need * 4 <= (1 << i) - 12) {
                return ((1 << i) - 12) / 4;
            }
        }
        return need;
    }

    /**
     * Capacity for arrays of ints or object references, sized as for ints.
     */
    public static int idealSize(int need) {
        return idealIntArraySize(need);
    }
}
