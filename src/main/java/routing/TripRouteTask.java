/*
 * Runs as its own thread: it loads the edge list once and hands the same list to
 * PointRouteTask.findRoute for every leg of the trip. Legs are added in trip order, so entry k of
 * the result's data list is the leg from node k to node k+1. Any exception is logged and reported
 * to the callback as a null list instead of a result.
 */
package routing;

import java.util.ArrayList;

import penguin.com.pennav.Model.Navigation.EdgeRoute;
import penguin.com.pennav.Model.Navigation.RouteData;
import penguin.com.pennav.Model.Navigation.RoutesList;
import penguin.com.pennav.Model.NavigationAvoid;
import penguin.com.pennav.Model.TripNode;
import penguin.com.pennav.PIDBManager;
import penguin.com.pennav.Util.PILocationUtil;

/**
 * Routes each consecutive pair of trip nodes and answers onRoutes with one RouteData a leg; the
 * result is false when a leg has no path.
 */
public class TripRouteTask extends Thread {
    private final ArrayList<TripNode> nodes;
    private final NavigationAvoid avoid;
    private final RouteCallback callback;

    public TripRouteTask(ArrayList<TripNode> nodes, NavigationAvoid avoid, RouteCallback callback) {
        this.nodes = nodes;
        this.avoid = avoid;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            ArrayList<EdgeRoute> edges = PIDBManager.getEdgeRoutes();
            RoutesList routes = new RoutesList(true, null);
            // Starting at 1 pairs each node with the one before it; with three nodes A, B, C the
            // legs are A to B (i=1) and B to C (i=2), and with fewer than two nodes an empty list
            // is sent.
            for (int i = 1; i < nodes.size(); i++) {
                TripNode from = nodes.get(i - 1);
                TripNode to = nodes.get(i);
                RouteData data = PointRouteTask.findRoute(edges, from.venueID, from.floorID, from.location,
                        to.venueID, to.floorID, to.location, avoid);
                if (data == null) {
                    // The message counts legs from zero, so a failing second leg reports "leg 1";
                    // the legs after it are not routed.
                    callback.onRoutes(routes.withResult(false).withMessage("No path for leg " + (i - 1)));
                    return;
                }
                routes.data.add(data);
            }
            callback.onRoutes(routes);
        } catch (Exception e) {
            PILocationUtil.writeExceptionInternal("TripRouteTask - run : " + e.getMessage());
            // A null list separates a run that threw from one that only lacked a path.
            callback.onRoutes(null);
        }
    }
}
