/*
 * Searches for the shortest route on its own thread. run loads every stored edge, and findRoute
 * builds a two-way graph keyed by venue, floor and plan coordinates. findRoute snaps both points
 * to the nearest vertex on their floors, runs Dijkstra's search, and splits the path into one
 * SubPath per run of edges starting on the same venue and floor. Edge lengths are plain distances
 * on the plan, so a floor change at equal x, y costs nothing. The callback gets null when no path
 * exists or an exception is thrown.
 */
package routing;

import android.graphics.Point;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;

import penguin.com.pennav.Model.Navigation.Destination;
import penguin.com.pennav.Model.Navigation.EdgeRoute;
import penguin.com.pennav.Model.Navigation.Node;
import penguin.com.pennav.Model.Navigation.Route;
import penguin.com.pennav.Model.Navigation.RouteData;
import penguin.com.pennav.Model.Navigation.ShortestPath;
import penguin.com.pennav.Model.Navigation.SourceLocation;
import penguin.com.pennav.Model.Navigation.SubPath;
import penguin.com.pennav.Model.NavigationAvoid;
import penguin.com.pennav.PIDBManager;
import penguin.com.pennav.Util.PILocationUtil;

/**
 * Finds the route between two points on the stored edges and answers onRoute, with null when there
 * is no path.
 */
public class PointRouteTask extends Thread {
    private final int floor1, venue1, floor2, venue2;
    private final Point point1, point2;
    /**
     * Passed only to RouteData.setUserLocation and plays no part in the search.
     */
    private final boolean isUserLocation;
    private final NavigationAvoid avoid;
    private final RouteCallback callback;

    /**
     * Each end is given as floor, venue, point, while findRoute takes venue before floor; run
     * passes them in findRoute's order.
     */
    public PointRouteTask(int floor1, int venue1, Point point1, int floor2, int venue2, Point point2,
                          boolean isUserLocation, NavigationAvoid avoid, RouteCallback callback) {
        this.floor1 = floor1;
        this.venue1 = venue1;
        this.point1 = point1;
        this.floor2 = floor2;
        this.venue2 = venue2;
        this.point2 = point2;
        this.isUserLocation = isUserLocation;
        this.avoid = avoid;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The edge table is read on this thread at each run, so rows inserted before start()
            // are seen.
            RouteData data = findRoute(PIDBManager.getEdgeRoutes(), venue1, floor1, point1, venue2, floor2, point2, avoid);
            if (data == null) {
                callback.onRoute(null);
                return;
            }
            // Set only on a found route, since a null result returns above.
            data.setUserLocation(isUserLocation);
            callback.onRoute(new Route(data));
        } catch (Exception e) {
            PILocationUtil.writeExceptionInternal("PointRouteTask - run : " + e.getMessage());
            callback.onRoute(null);
        }
    }

    /**
     * Vertices match on venue, floor and exact integer x, y, ignoring node type and edgeId, so
     * edges join only where their ends are equal. For example, venue 1, floor 1, (100,100) gives
     * "1:1:100:100".
     */
    private static String key(Node node) {
        return node.venueID + ":" + node.floorID + ":" + node.x + ":" + node.y;
    }

    /**
     * The edge's length on the plan.
     */
    public static double weight(EdgeRoute edge) {
        // For example, (0,0)→(100,0) gives 100, and the Elevator from (100,100) on floor 1 to
        // (100,100) on floor 2 gives 0.
        return Math.hypot(edge.secondNode.x - edge.firstNode.x, edge.secondNode.y - edge.firstNode.y);
    }

    /**
     * The stored node nearest to the point on that venue and floor, or null when it has none.
     */
    private static Node nearest(Map<String, Node> vertices, int venueID, int floorID, Point point) {
        // The strict < keeps the first vertex met on a tie, and HashMap iteration order decides
        // which one that is.
        Node best = null;
        for (Node node : vertices.values()) {
            if (node.venueID == venueID && node.floorID == floorID && (best == null
                    || Math.hypot(node.x - point.x, node.y - point.y) < Math.hypot(best.x - point.x, best.y - point.y))) {
                best = node;
            }
        }
        return best;
    }

    /**
     * Shortest path over the edges, both ways, leaving out the avoided types. Null when there is no
     * path; a route without a shortestPath when both points meet one vertex.
     */
    static RouteData findRoute(ArrayList<EdgeRoute> edges, int venue1, int floor1, Point point1,
                               int venue2, int floor2, Point point2, NavigationAvoid avoid) {
        HashMap<String, Node> vertices = new HashMap<>();
        HashMap<String, ArrayList<EdgeRoute>> links = new HashMap<>();
        for (EdgeRoute edge : edges) {
            // Avoided edges never enter the graph, so their ends exist only if a kept edge shares
            // them.
            if (avoid != null && avoid.types.contains(edge.data.type)) continue;
            // putIfAbsent keeps the first Node seen at a key, and later edges at that point reuse
            // it.
            vertices.putIfAbsent(key(edge.firstNode), edge.firstNode);
            vertices.putIfAbsent(key(edge.secondNode), edge.secondNode);
            // Each edge is stored once per direction, with firstNode as the node it leaves from,
            // so the walk back below can follow firstNode.
            links.computeIfAbsent(key(edge.firstNode), k -> new ArrayList<>()).add(new EdgeRoute(edge.data, edge.firstNode, edge.secondNode));
            links.computeIfAbsent(key(edge.secondNode), k -> new ArrayList<>()).add(new EdgeRoute(edge.data, edge.secondNode, edge.firstNode));
        }
        Node start = nearest(vertices, venue1, floor1, point1);
        Node end = nearest(vertices, venue2, floor2, point2);
        // Null when no kept edge touches the start floor or the end floor.
        if (start == null || end == null) return null;

        String endKey = key(end);
        HashMap<String, Double> distances = new HashMap<>();
        HashMap<String, EdgeRoute> enteredBy = new HashMap<>();
        // A min-queue on tentative distance. A lowered distance adds a new entry instead of
        // updating the old one.
        PriorityQueue<Map.Entry<String, Double>> queue = new PriorityQueue<>(Map.Entry.comparingByValue());
        distances.put(key(start), 0.0);
        queue.add(new AbstractMap.SimpleEntry<>(key(start), 0.0));
        while (!queue.isEmpty()) {
            Map.Entry<String, Double> head = queue.poll();
            // Skips a stale entry whose distance has since been lowered.
            if (head.getValue() > distances.get(head.getKey())) continue;
            // Once the end leaves the queue, its distance is final.
            if (head.getKey().equals(endKey)) break;
            for (EdgeRoute edge : links.getOrDefault(head.getKey(), new ArrayList<>())) {
                String next = key(edge.secondNode);
                double distance = head.getValue() + weight(edge);
                // For example, reaching (100,0) at 100 and then (100,100) gives 200. This replaces
                // any larger recorded distance and records the edge used.
                if (distance < distances.getOrDefault(next, Double.MAX_VALUE)) {
                    distances.put(next, distance);
                    enteredBy.put(next, edge);
                    queue.add(new AbstractMap.SimpleEntry<>(next, distance));
                }
            }
        }
        if (!distances.containsKey(endKey)) return null;

        ArrayList<EdgeRoute> path = new ArrayList<>();
        // Follows entering edges back until the start, which has none. When both points snap to
        // one vertex, the path stays empty.
        for (EdgeRoute edge = enteredBy.get(endKey); edge != null; edge = enteredBy.get(key(edge.firstNode))) {
            path.add(edge);
        }
        Collections.reverse(path);

        ArrayList<SubPath> subPaths = new ArrayList<>();
        ArrayList<EdgeRoute> part = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            part.add(path.get(i));
            Node first = part.get(0).firstNode;
            Node next = i + 1 < path.size() ? path.get(i + 1).firstNode : null;
            // Cuts a part when the next edge starts on another venue or floor than the part's
            // first edge. For DirectionsExample's chain from (0,0) on floor 1 to (200,0) on floor
            // 2, the Elevator starts on floor 1 and joins the first part (3 edges, 200). The
            // floor-2 edges form a second part (2 edges, 200).
            if (next == null || next.venueID != first.venueID || next.floorID != first.floorID) {
                double length = part.stream().mapToDouble(PointRouteTask::weight).sum();
                subPaths.add(new SubPath(subPaths.size(), first.venueID, first.floorID, part.size(), length, first,
                        part.get(part.size() - 1).secondNode).withEdges(part));
                part.clear();
            }
        }

        // The source keeps the requested point, not the snapped vertex. It takes the first edge's
        // ID, or the start vertex's edgeId when the path is empty. The destination takes longitude
        // and latitude from the snapped end vertex, and the total is the end's distance, 400 in
        // the example above.
        RouteData data = new RouteData(new SourceLocation(venue1, floor1, path.isEmpty() ? start.edgeId : path.get(0).data.id,
                point1.x, point1.y, null), new Destination(null, venue2, floor2, point2.x, point2.y, end.longitude, end.latitude, null),
                distances.get(endKey));
        if (!path.isEmpty()) {
            // Sized by the number of floor parts, for example 2 for the route above.
            data.shortestPath = new ShortestPath(subPaths.size()).withSubPaths(subPaths);
        }
        return data;
    }
}
