/*
 * Holds two app-specific permission names as string constants, nested like Android's
 * Manifest.permission so code can reference them.
 */
package com.solrolia.mdpbureau;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.solrolia.mdpbureau.permission.C2D_MESSAGE";
        public static final java.lang.String RECEIVE_ADM_MESSAGE = "com.solrolia.mdpbureau.permission.RECEIVE_ADM_MESSAGE";
    }
}
