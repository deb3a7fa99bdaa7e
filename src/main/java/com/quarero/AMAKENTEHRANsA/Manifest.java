/*
 * Defines one relative permission-name string, reachable as Manifest.permission.C2D_MESSAGE.
 */
package com.quarero.AMAKENTEHRANsA;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE=".permission.C2D_MESSAGE";
    }
}
