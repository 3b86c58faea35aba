/*
 * Clears NavigationState's rerouting and offRoute flags, leaving its other fields unchanged.
 */
package navigation;

import app.location.NavigationState;

public class NavigationReset {
    public static void reset() {
        NavigationState.rerouting = false;
        NavigationState.offRoute = false;
    }
}
