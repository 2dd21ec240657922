/*
 * Treats a null collection and an empty one alike as having no elements.
 */
package www.ginlong.ac_coupled_android.util;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
