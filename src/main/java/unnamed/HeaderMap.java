package unnamed;

import java.util.HashMap;

/**
 * A plain hash map, one value per key.
 */
public class HeaderMap<K, V> extends HashMap<K, V> {
}
