/*
 * Holds one venue's data: an ID, flags, gate nodes and a 3D model, plus an outline and a center
 * point parsed from comma-separated strings. The outline is rebuilt as a closed ring of coordinate
 * pairs. The map level comes from isUnderground. isCampus compares this ID with the default venue
 * that PIDBManager returns.
 */
package penguin.com.pennav.Model.Data.Venue;

import java.util.ArrayList;
import java.util.Objects;

import penguin.com.pennav.Database.Tables.ThreeDimensionalModel;
import penguin.com.pennav.Model.VenueGateNode;
import penguin.com.pennav.PIDBManager;
import penguin.com.pennav.Util.enums.GroundLayerType;

public class Venue {
    public int ID;
    public int campusId;
    public int updateStatus;
    public String Name;
    public String strPolygonPoints;
    public ArrayList<double[]> polygonPoints = new ArrayList<>();
    public double[] centerPoint = null;
    public boolean isDefault;
    public boolean isWifi;
    public boolean isBLE;
    public boolean isMix;
    public boolean isParking;
    /**
     * Static, so one VenueSettings instance is shared by every Venue.
     */
    public static VenueSettings settings = new VenueSettings();
    public ArrayList<VenueGateNode> listGateNodes = new ArrayList<>();
    public ArrayList<VenueGateNode> listAllGateNodes = new ArrayList<>();
    public ThreeDimensionalModel threeDModel;

    public boolean isUnderground;
    public int extrusionHeight;

    /**
     * Each '#'-separated entry is split on commas and only its first two numbers are kept. So
     * "1,2#3,4#5,6" yields four pairs, the last being the same array object as the first. A bad
     * number or an entry without a comma throws out of this method.
     */
    public void setPolygonPoints(String strPoints) {
        this.polygonPoints = new ArrayList<>();
        String[] points = strPoints.split("#");
        for (String point : points) {
            String[] coordinates = point.split(",");
            this.polygonPoints.add(new double[] {Double.parseDouble(coordinates[0]), Double.parseDouble(coordinates[1])});
        }

        // close the polygon by repeating its first point
        if (this.polygonPoints.size() > 1) {
            this.polygonPoints.add(this.polygonPoints.get(0));
        }
    }

    public void setCenterPoint(String strPoint) {
        String[] coordinates = strPoint.split(",");
        double lon = Double.parseDouble(coordinates[0]);
        double lat = Double.parseDouble(coordinates[1]);
        this.centerPoint = new double[] { lon, lat };
    }

    public GroundLayerType getMapLevel(){

        return isUnderground ? GroundLayerType.underGround : GroundLayerType.foreGround;
    }

    public String getName(){
        return Name;
    }

    public boolean isCampus(){
        Venue defaultVenue = PIDBManager.getDefaultVenue();
        // Throws NullPointerException when there is no default venue.
        return Objects.requireNonNull(defaultVenue).ID == ID;
    }
}
