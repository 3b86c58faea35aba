/*
 * Holds three shared static simulator flags for scan, indoor/outdoor and file.
 */
package penguin.com.pennav.Position;

public class SimulationPositionsHandler {
    public static boolean Simulator_Scan;
    public static boolean Simulator_IndoorOutdoor;
    public static boolean Simulator_File;
}
