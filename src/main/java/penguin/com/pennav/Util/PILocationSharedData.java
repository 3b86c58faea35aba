/*
 * Static fields shared across the SDK. They hold the database used by PIDBManager's static
 * readers, the scan mode (starting at BackGround), scan intervals, timeouts and thresholds, and a
 * flag that starts true for the first venue settings load.
 */
package penguin.com.pennav.Util;

import penguin.com.pennav.PIDBManager;

public class PILocationSharedData {
    public static PIDBManager database;
    public static PILocationSharedEnum.PositionScanMode CurrenPositionScanMode = PILocationSharedEnum.PositionScanMode.BackGround;
    public static long BLEScanInterval;
    public static long PositionCount;
    public static long BLEDiscardInterval;
    public static long emptyBLEScansTimeOut;
    public static long bleScanOutOfCoverage;
    public static int requestEP_TimeOutCount;
    public static int GpsAccuracyCountThreshold;
    public static float GpsAccuracyThreshold;
    public static boolean isVenueFirstSettingsLoadProcess = true;
}
