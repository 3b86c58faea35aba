/*
 * Holds one route node: grid x/y, floor, venue, type, longitude/latitude, a description and a
 * transition direction. The two constructors differ in whether they take an edge ID and whether
 * they set the direction.
 */
package penguin.com.pennav.Model.Navigation;

import penguin.com.pennav.Util.PILocationUtil;
import penguin.com.pennav.Util.enums.NodeType;
import penguin.com.pennav.Util.enums.TransitionDirection;

public class Node {
    public int edgeId;
    public int x;
    public int y;
    public int floorID;
    public int venueID;
    public NodeType type;
    public double longitude;
    public double latitude;
    public String description;
    public TransitionDirection transitionDirection;

    /**
     * Sets transitionDirection to None and leaves edgeId at 0.
     */
    public Node(int venueID, int floorID, String type, int x, int y, double longitude, double latitude, String description) {
        try {
            this.venueID = venueID;
            this.floorID = floorID;
            // valueOf needs an exact NodeType constant name. An unknown or null string throws and
            // the error is logged. Every field assigned after this line then keeps its default, so
            // x, y and the coordinates read 0.
            this.type = NodeType.valueOf(type);
            this.x = x;
            this.y = y;
            this.longitude = longitude;
            this.latitude = latitude;
            this.description = description;
            this.transitionDirection = TransitionDirection.None;
        } catch (Exception e) {
            PILocationUtil.writeExceptionInternal("Node - Constructor : " + e.getMessage());
        }
    }

    /**
     * Sets edgeId but not transitionDirection, which stays null. A bad type string has the same
     * effect as in the other constructor.
     */
    public Node(int edgeId, int venueID, int floorID, String type, int x, int y, double longitude, double latitude, String description) {
        try {
            this.edgeId = edgeId;
            this.venueID = venueID;
            this.floorID = floorID;
            this.type = NodeType.valueOf(type);
            this.x = x;
            this.y = y;
            this.longitude = longitude;
            this.latitude = latitude;
            this.description = description;
        } catch (Exception e) {
            PILocationUtil.writeExceptionInternal("Node - Constructor : " + e.getMessage());
        }
    }

    @Override
    public String toString() {
        return "Node{" +
                "edgeId=" + edgeId +
                ", venueID=" + venueID +
                ", floorID=" + floorID +
                ", type=" + type +
                ", x=" + x +
                ", y=" + y +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", description='" + description + '\'' +
                ", transitionDirection=" + transitionDirection +
                '}';
    }
}
