/*
 * Holds the permission name string declared under the app's own package.
 */
package com.jaltalia.lya;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.jaltalia.lya.permission.MIPUSH_RECEIVE";
    }
}
