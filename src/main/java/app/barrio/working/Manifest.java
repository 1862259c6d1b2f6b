/*
 * Holds the custom C2D_MESSAGE permission name as a string constant.
 */
package app.barrio.working;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="app.barrio.working.permission.C2D_MESSAGE";
  }
}
