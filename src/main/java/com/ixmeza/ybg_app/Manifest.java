/*
 * Exposes the app's custom permission name as a constant string.
 */
package com.ixmeza.ybg_app;

public final class Manifest {
    public static final class permission {
        public static final String ybg_app="getui.permission.GetuiService.com.ixmeza.ybg_app";
    }
}
