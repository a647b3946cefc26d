/*
 * Declares an empty, final class in this package with no declared members.
 */
package com.ralterix.planeradar;

public final class SpareHolderI {}
