/*
 * Describes a route target: a point of interest, its venue and floor, grid x/y, longitude/latitude
 * and a nearby landmark. Gson maps each field by its SerializedName. Each with-method sets one
 * field on this same object and returns it, so calls chain. For example,
 * d.withFloorID(2).withX(10) changes d itself rather than a copy.
 */
package penguin.com.pennav.Model.Navigation;

import landmark.Landmark;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import penguin.com.pennav.Model.BaseModel;
import penguin.com.pennav.Util.PILocationUtil;

/**
 * Java serialization also needs poi and nearLandmark, when not null, to be serializable, or
 * writing throws NotSerializableException.
 */
public class Destination extends BaseModel implements Serializable {

    @SerializedName("poi")
    public DestinationPOI poi;

    @SerializedName("venueID")
    public int venueID;

    @SerializedName("floorID")
    public int floorID;

    @SerializedName("x")
    public int x;

    @SerializedName("y")
    public int y;

    @SerializedName("longitude")
    public double longitude;

    @SerializedName("latitude")
    public double latitude;

    @SerializedName("nearLandmark")
    public Landmark nearLandmark;

    /**
     * Stores the arguments as given without checking them, and keeps null for poi and
     * nearLandmark.
     */
    public Destination(DestinationPOI poi, int venueID, int floorID, int x, int y, double longitude, double latitude, Landmark nearLandmark) {
        try {
            this.poi = poi;
            this.venueID = venueID;
            this.floorID = floorID;
            this.x = x;
            this.y = y;
            this.longitude = longitude;
            this.latitude = latitude;
            this.nearLandmark = nearLandmark;
        } catch (Exception e) {
            PILocationUtil.writeExceptionInternal("Destination - Constructor : " + e.getMessage());
        }
    }

    public Destination withPoi(DestinationPOI val) {
        poi = val;
        return this;
    }

    public Destination withVenueID(int val) {
        venueID = val;
        return this;
    }

    public Destination withFloorID(int val) {
        floorID = val;
        return this;
    }

    public Destination withX(int val) {
        x = val;
        return this;
    }

    public Destination withY(int val) {
        y = val;
        return this;
    }

    public Destination withLongitude(double val) {
        longitude = val;
        return this;
    }

    public Destination withLatitude(double val) {
        latitude = val;
        return this;
    }

    public Destination withNearLandmark(Landmark val) {
        nearLandmark = val;
        return this;
    }
}
