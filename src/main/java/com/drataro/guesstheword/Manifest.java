/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package com.drataro.guesstheword;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.drataro.guesstheword.permission.C2D_MESSAGE";
    }
}
