/*
 * Holds an edge's data apart from its end nodes. The constructor takes type before campusID, the
 * reverse of the Edge table's column order, and getEdgeRoutes reorders the columns to match.
 */
package penguin.com.pennav.Model.Navigation;

import penguin.com.pennav.Util.enums.EdgeType;

public class EdgeRouteData {
    public int id;
    public int venueID;
    public int floorID;
    public EdgeType type;
    public int campusID;
    public boolean outdoor;

    public EdgeRouteData(int id, int venueID, int floorID, EdgeType type, int campusID, boolean outdoor) {
        this.id = id;
        this.venueID = venueID;
        this.floorID = floorID;
        this.type = type;
        this.campusID = campusID;
        this.outdoor = outdoor;
    }
}
