/*
 * Exposes the app's custom permission name as a string constant for code to reference.
 */
package com.dralatix.conference13;

public final class Manifest {
  public static final class permission {
    /**
     * Permission Used For GCM
     */
    public static final String C2D_MESSAGE="com.dralatix.sfpeevents16.permission.C2D_MESSAGE";
  }
}
