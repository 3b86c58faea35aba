/*
 * Scans every stored edge in both directions and records the far end's venue and floor with the
 * edge type whenever the near end lies on the given floor and the far end is on another floor.
 * Repeats are skipped by a linear search of the result list. An exception is logged, and what was
 * gathered so far is returned.
 */
package floors;

import java.util.ArrayList;

import penguin.com.pennav.Model.Data.ConnectedData;
import penguin.com.pennav.Model.Data.Floor.Floor;
import penguin.com.pennav.Model.Navigation.EdgeRoute;
import penguin.com.pennav.Model.Navigation.Node;
import penguin.com.pennav.PIDBManager;
import penguin.com.pennav.Util.PILocationUtil;

/**
 * The floors that a lift, stairs or escalator edge joins to a floor, once per floor and type.
 */
public class ConnectedFloorsFinder {
    public static ArrayList<ConnectedData> find(Floor floor) {
        ArrayList<ConnectedData> connected = new ArrayList<>();
        try {
            for (EdgeRoute edge : PIDBManager.getEdgeRoutes()) {
                // Each edge is tried first→second and second→first, so it counts whichever of its
                // nodes lies on the floor.
                for (Node[] ends : new Node[][]{{edge.firstNode, edge.secondNode}, {edge.secondNode, edge.firstNode}}) {
                    Node other = ends[1];
                    // For example, DirectionsExample's Elevator from floor 1 to floor 2 adds (1,
                    // 2, Elevator) once. A second Elevator to floor 2 adds nothing, while Stairs
                    // to floor 2 would add another entry.
                    if (ends[0].venueID == floor.venueID && ends[0].floorID == floor.ID && other.floorID != floor.ID
                            && connected.stream().noneMatch(c -> c.venueID == other.venueID && c.floorID == other.floorID && c.type == edge.data.type)) {
                        connected.add(new ConnectedData(other.venueID, other.floorID, edge.data.type));
                    }
                }
            }
        } catch (Exception e) {
            PILocationUtil.writeExceptionInternal("ConnectedFloorsFinder - find : " + e.getMessage());
        }
        return connected;
    }
}
