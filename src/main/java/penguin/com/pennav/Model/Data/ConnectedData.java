/*
 * Records a floor reached from another floor: its venue, its floor ID and the type of edge joining
 * them.
 */
package penguin.com.pennav.Model.Data;

import penguin.com.pennav.Util.enums.EdgeType;

public class ConnectedData {
    public int venueID;
    public int floorID;
    public EdgeType type;

    public ConnectedData(int venueID, int floorID, EdgeType type) {
        this.venueID = venueID;
        this.floorID = floorID;
        this.type = type;
    }
}
