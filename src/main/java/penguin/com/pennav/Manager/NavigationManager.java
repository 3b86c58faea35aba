package penguin.com.pennav.Manager;

import java.util.ArrayList;

import routing.PointRouteTask;

import penguin.com.pennav.Model.Data.Edge;
import penguin.com.pennav.Model.Navigation.EdgeRoute;
import penguin.com.pennav.Model.Navigation.Node;
import penguin.com.pennav.Model.Navigation.RouteData;
import penguin.com.pennav.Model.Navigation.SubPath;
import penguin.com.pennav.Util.PILocationUtil;
import penguin.com.pennav.Util.enums.NodeType;
import penguin.com.pennav.Util.enums.TransitionDirection;

/**
 * Navigation state and the turn-by-turn steps of a route.
 */
public class NavigationManager {
    public static boolean navReady;
    public static boolean navInprocess;
    public static int NavigationSubPathIndex = -1;
    public static int lastCorrectFloorId;
    public static ArrayList<Edge> NavigationPath = new ArrayList<>();
    public static ArrayList<SubPath> navigationSubPathArrayList = new ArrayList<>();

    private static boolean changesFloor(EdgeRoute edge) {
        return edge.firstNode.floorID != edge.secondNode.floorID;
    }

    /**
     * The steps of a route: a step goes on while the way stays on its floor and turns by less than
     * 45 degrees; a floor change is a step of its own. Each step's lastNode tells the turn into the
     * next step (y grows downwards, so a positive cross product turns right).
     */
    public static ArrayList<SubPath> getDirectionsList(RouteData route) {
        ArrayList<SubPath> steps = new ArrayList<>();
        try {
            if (route.shortestPath == null) return steps;
            ArrayList<EdgeRoute> edges = new ArrayList<>();
            for (SubPath subPath : route.shortestPath.subPaths) edges.addAll(subPath.edges);

            ArrayList<EdgeRoute> step = new ArrayList<>();
            for (int i = 0; i < edges.size(); i++) {
                EdgeRoute edge = edges.get(i);
                step.add(edge);
                EdgeRoute next = i + 1 < edges.size() ? edges.get(i + 1) : null;
                TransitionDirection direction = TransitionDirection.None;
                if (next != null && !changesFloor(edge) && !changesFloor(next)) {
                    int dx1 = edge.secondNode.x - edge.firstNode.x, dy1 = edge.secondNode.y - edge.firstNode.y;
                    int dx2 = next.secondNode.x - next.firstNode.x, dy2 = next.secondNode.y - next.firstNode.y;
                    double cross = dx1 * dy2 - dy1 * dx2;
                    if (Math.abs(Math.atan2(cross, dx1 * dx2 + dy1 * dy2)) < Math.PI / 4) continue;
                    direction = cross > 0 ? TransitionDirection.Right : TransitionDirection.Left;
                }
                Node end = edge.secondNode;
                Node lastNode = new Node(end.edgeId, end.venueID, end.floorID, end.type.name(), end.x, end.y,
                        end.longitude, end.latitude, end.description);
                lastNode.transitionDirection = direction;
                Node first = step.get(0).firstNode;
                double length = step.stream().mapToDouble(PointRouteTask::weight).sum();
                steps.add(new SubPath(steps.size(), first.venueID, first.floorID, step.size(), length, first, lastNode).withEdges(step));
                step.clear();
            }
        } catch (Exception e) {
            PILocationUtil.writeExceptionInternal("NavigationManager - getDirectionsList : " + e.getMessage());
        }
        return steps;
    }

    /**
     * Gives the route's first node the type of its first edge, so the first instruction shows how
     * the route starts.
     */
    public static RouteData checkFirstEdgeType(RouteData route) {
        try {
            if (route.shortestPath != null && !route.shortestPath.subPaths.isEmpty()
                    && !route.shortestPath.subPaths.get(0).edges.isEmpty()) {
                EdgeRoute first = route.shortestPath.subPaths.get(0).edges.get(0);
                first.firstNode.type = NodeType.valueOf(first.data.type.name());
            }
        } catch (Exception e) {
            PILocationUtil.writeExceptionInternal("NavigationManager - checkFirstEdgeType : " + e.getMessage());
        }
        return route;
    }

    /**
     * The navigation step at that index, or null out of range.
     */
    public static SubPath getNavigationSubPath(int index) {
        return index >= 0 && index < navigationSubPathArrayList.size() ? navigationSubPathArrayList.get(index) : null;
    }
}
