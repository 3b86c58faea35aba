/*
 * Holds navigation flags and a path index as shared static fields.
 */
package app.location;

public class NavigationState {
    public static boolean isNavigating;
    public static boolean pathError;
    public static boolean rerouting;
    public static boolean offRoute;
    public static int pathIndex;
}
