/*
 * Receives routing answers, either a single Route or a RoutesList of shortest paths.
 */
package routing;

import penguin.com.pennav.Model.Navigation.Route;
import penguin.com.pennav.Model.Navigation.RoutesList;

public interface RouteCallback {
    void onRoute(Route route);

    void onRoutes(RoutesList shortestPaths);
}
