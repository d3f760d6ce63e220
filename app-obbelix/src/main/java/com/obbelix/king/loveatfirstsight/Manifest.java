/*
 * Holds the custom C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.obbelix.king.loveatfirstsight;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.obbelix.king.pickup.permission.C2D_MESSAGE";
    }
}
