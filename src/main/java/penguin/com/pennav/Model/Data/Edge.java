/*
 * Holds an edge's two ends as android Points, with each end's floor, venue, type key and
 * longitude/latitude, beside the edge's own floor, venue, campus and outdoor flag.
 */
package penguin.com.pennav.Model.Data;

import android.graphics.Point;

/**
 * A stored edge as navigation keeps it: types are the enums' type keys.
 */
public class Edge {
    public int id;
    public int venueID;
    public int floorID;
    /**
     * First end's plan coordinates; the p1FloorID, p1VenueID, p1Type, p1Longitude and p1Latitude
     * fields describe the same end.
     */
    public Point p1;
    public Point p2;
    /**
     * Edge type key from EdgeType.getTypeKey, for example 1 for Elevator.
     */
    public int type;
    public int p1FloorID;
    public int p2FloorID;
    public int p1VenueID;
    public int p2VenueID;
    public int campusID;
    public boolean outdoor;
    /**
     * Node type key of the first end from NodeType.getTypeKey, for example 0 for Path.
     */
    public int p1Type;
    public double p1Longitude;
    public double p1Latitude;
    public int p2Type;
    public double p2Longitude;
    public double p2Latitude;

    public Edge(int id, int venueID, int floorID, Point p1, Point p2, int type, int p1FloorID, int p2FloorID,
                int p1VenueID, int p2VenueID, int campusID, boolean outdoor, int p1Type, double p1Longitude,
                double p1Latitude, int p2Type, double p2Longitude, double p2Latitude) {
        this.id = id;
        this.venueID = venueID;
        this.floorID = floorID;
        this.p1 = p1;
        this.p2 = p2;
        this.type = type;
        this.p1FloorID = p1FloorID;
        this.p2FloorID = p2FloorID;
        this.p1VenueID = p1VenueID;
        this.p2VenueID = p2VenueID;
        this.campusID = campusID;
        this.outdoor = outdoor;
        this.p1Type = p1Type;
        this.p1Longitude = p1Longitude;
        this.p1Latitude = p1Latitude;
        this.p2Type = p2Type;
        this.p2Longitude = p2Longitude;
        this.p2Latitude = p2Latitude;
    }
}
