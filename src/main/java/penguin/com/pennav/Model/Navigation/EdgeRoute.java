/*
 * Pairs one route edge's data with its two end nodes. At construction it builds an Edge from the
 * nodes' points, floors, venues, types and coordinates, together with the data's ID, venue, floor,
 * type, campus and outdoor flag.
 */
package penguin.com.pennav.Model.Navigation;

import android.graphics.Point;

import penguin.com.pennav.Model.Data.Edge;
import penguin.com.pennav.Util.PILocationUtil;

public class EdgeRoute {
    public EdgeRouteData data;
    public Node firstNode;
    public Node secondNode;
    public Edge edge;

    public EdgeRoute(EdgeRouteData data, Node firstNode, Node secondNode) {
        try {
            this.data = data;
            this.firstNode = firstNode;
            this.secondNode = secondNode;

            // If data, either node or any of their types is null, the NullPointerException is
            // logged. edge then stays null while the other three fields are already set.
            this.edge = new Edge(this.data.id, this.data.venueID, this.data.floorID, new Point(this.firstNode.x, this.firstNode.y),
                    new Point(this.secondNode.x, this.secondNode.y), this.data.type.getTypeKey(), this.firstNode.floorID,
                    this.secondNode.floorID, this.firstNode.venueID, this.secondNode.venueID, this.data.campusID, this.data.outdoor,
                    this.firstNode.type.getTypeKey(), this.firstNode.longitude, this.firstNode.latitude, this.secondNode.type.getTypeKey(),
                    this.secondNode.longitude, this.secondNode.latitude);

        } catch (Exception e) {
            PILocationUtil.writeExceptionInternal("EdgeRoute - Constructor : " + e.getMessage());
        }
    }
}
