/*
 * Describes where a route starts: venue, floor, edge ID, grid x/y and a nearby landmark, with Gson
 * field names from SerializedName. The with-methods set one field on this object and return it, so
 * they chain.
 */
package penguin.com.pennav.Model.Navigation;

import landmark.Landmark;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import penguin.com.pennav.Model.BaseModel;
import penguin.com.pennav.Util.PILocationUtil;

public class SourceLocation extends BaseModel implements Serializable {

    @SerializedName("venueID")
    public int venueID;

    @SerializedName("floorID")
    public int floorID;

    @SerializedName("edgeID")
    public int edgeID;

    @SerializedName("x")
    public int x;

    @SerializedName("y")
    public int y;

    @SerializedName("nearLandmark")
    public Landmark nearLandmark;

    /**
     * Stores the arguments without checking them. Unlike Destination, there is no longitude or
     * latitude here.
     */
    public SourceLocation(int venueID, int floorID, int edgeID, int x, int y, Landmark nearLandmark) {
        try {
            this.venueID = venueID;
            this.floorID = floorID;
            this.edgeID = edgeID;
            this.x = x;
            this.y = y;
            this.nearLandmark = nearLandmark;
        } catch (Exception e) {
            PILocationUtil.writeExceptionInternal("SourceLocation - Constructor : " + e.getMessage());
        }
    }

    public SourceLocation withVenueID(int val) {
        venueID = val;
        return this;
    }

    public SourceLocation withFloorID(int val) {
        floorID = val;
        return this;
    }

    public SourceLocation withEdgeID(int val) {
        edgeID = val;
        return this;
    }

    public SourceLocation withX(int val) {
        x = val;
        return this;
    }

    /**
     * Takes a boxed Integer that is unboxed into the int field, so passing null throws
     * NullPointerException.
     */
    public SourceLocation withY(Integer val) {
        y = val;
        return this;
    }

    public SourceLocation withNearLandmark(Landmark val) {
        nearLandmark = val;
        return this;
    }
}
