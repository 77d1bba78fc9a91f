/*
 * Holds the app's own C2D_MESSAGE permission name as a string constant for lookup in code.
 */
package com.daltaria.radioibiawebapp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.daltaria.radioibiawebapp.permission.C2D_MESSAGE";
    }
}
