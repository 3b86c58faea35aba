/*
 * Holds one candidate route: its source, destination and length, an optional shortest path, and
 * whether the source is the user's own location.
 */
package penguin.com.pennav.Model.Navigation;

import java.io.Serializable;

import penguin.com.pennav.Util.PILocationUtil;

public class RouteData implements Serializable {
    public SourceLocation sourceLocation;
    public Destination destination;
    public double length;
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public ShortestPath shortestPath;
    /**
     * Starts false. The public field and its getter and setter all read the same value.
     */
    public boolean isUserLocation = false;

    public RouteData(SourceLocation sourceLocation, Destination destination, double length) {
        try {
            this.sourceLocation = sourceLocation;
            this.destination = destination;
            this.length = length;
        } catch (Exception e) {
            PILocationUtil.writeExceptionInternal("RouteData - Constructor : " + e.getMessage());
        }
    }

    public boolean isUserLocation() {
        return isUserLocation;
    }

    public void setUserLocation(boolean userLocation) {
        isUserLocation = userLocation;
    }
}
