/*
 * Copies a route into NavigationManager's shared static state: the steps from getDirectionsList
 * and the edge of every EdgeRoute, in order, across the route's floor parts. The path list is
 * replaced first, so no edges of an earlier route remain. On an exception, such as a null
 * shortestPath, the error is logged and whatever was filled so far stays.
 */
package app.location;

import java.util.ArrayList;

import penguin.com.pennav.Manager.NavigationManager;
import penguin.com.pennav.Model.Navigation.EdgeRoute;
import penguin.com.pennav.Model.Navigation.RouteData;
import penguin.com.pennav.Model.Navigation.SubPath;
import penguin.com.pennav.Util.PILocationUtil;

/**
 * Loads a route's edges and steps into NavigationManager.
 */
public class NavigationStarter {
    public static void start(RouteData route) {
        try {
            NavigationManager.NavigationPath = new ArrayList<>();
            NavigationManager.navigationSubPathArrayList = NavigationManager.getDirectionsList(route);
            for (SubPath subPath : route.shortestPath.subPaths) {
                for (EdgeRoute edgeRoute : subPath.edges) NavigationManager.NavigationPath.add(edgeRoute.edge);
            }
        } catch (Exception e) {
            PILocationUtil.writeExceptionInternal("NavigationStarter - start : " + e.getMessage());
        }
    }
}
