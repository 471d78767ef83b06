package adsdk.mediation.core.util;

import java.util.Collection;

/** Stand-in for the ad SDK's collection helper. */
public class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
