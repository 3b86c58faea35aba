/*
 * One stop of a trip. The constructor takes floor before venue, so TripNode(2, 1, p) is floor 2 of
 * venue 1.
 */
package penguin.com.pennav.Model;

import android.graphics.Point;

public class TripNode {
    public int floorID;
    public int venueID;
    public Point location;

    public TripNode(int floorID, int venueID, Point location) {
        this.floorID = floorID;
        this.venueID = venueID;
        this.location = location;
    }
}
