/*
 * Pairs a floor ID with its venue ID, in that constructor order.
 */
package penguin.com.pennav.Model.Data.Floor;

public class Floor {
    public int ID;
    public int venueID;

    public Floor(int ID, int venueID) {
        this.ID = ID;
        this.venueID = venueID;
    }
}
