/*
 * Holds one shared static int, the GPS within-polygon threshold setting.
 */
package location;

public class LocationSettings {
    public static int gpsWithinPolygonThreshold;
}
