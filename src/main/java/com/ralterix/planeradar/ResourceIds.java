/*
 * Holds one public int constant, resourceId, inside the nested IdValues class.
 */
package com.ralterix.planeradar;

public final class ResourceIds {
    public static final class IdValues {
        public static final int resourceId = 0x7F010000;
    }
}
