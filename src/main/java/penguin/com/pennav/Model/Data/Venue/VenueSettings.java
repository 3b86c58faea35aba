/*
 * Loads per-venue tuning values from the settings table into static fields, then pushes them into
 * the shared location, filter and endpoint settings. getVenueSettings must run before FillSettings
 * for a venue's values to be applied, and the static fields start with built-in defaults. Because
 * the fields are static, every instance reads and writes the same values. A key that a venue does
 * not define keeps whatever an earlier load set. Only BeaconVendorsList is per instance.
 */
package penguin.com.pennav.Model.Data.Venue;

import entities.SettingEntry;

import endpoint.EndpointSettings;

import location.LocationSettings;

import filter.FilterSettings;

import deltafilter.DeltaFilterSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import penguin.com.pennav.Util.PILocationSharedData;
import penguin.com.pennav.Util.PILocationUtil;

public class VenueSettings {
    /**
     * Built-in defaults, used until a load overwrites them.
     */
    public static long BLEScanInterval = 1000;
    public static long PositionCount = 1;
    public static long BLEDiscardInterval = 0;
    public static int requestEP_TimeOutCount = 2;
    public static long emptyBLEScansTimeOut = 3 * 1000;
    public static long bleScanOutOfCoverage = 2 * 1000;
    public static float staticThreshold = 0.130f;
    public static float slowWalkingThreshold = 0.500f;
    public static float lowPassFilterPercentage = 15;
    public static float delta_filter = 1;
    public static int GpsWithinPolygonThreshold = 3;
    public static int GetEPExceptionResponseThreshold = 3;
    public static String BeaconVendors = "";
    public static int GPSDistanceOutOfThresholdCount = 0;
    public static int VenueDetectionAfterTriggerThreshold = 0;
    public static float GpsAccuracyThreshold = 65.500f;
    public static int GpsAccuracyCountThreshold = 3;

    /**
     * Rebuilt from BeaconVendors on each successful load, and left as it was when a load fails.
     */
    public ArrayList<String> BeaconVendorsList = new ArrayList<>();

    /**
     * Returns false when the venue has no entry list or when any step throws, and true otherwise.
     * Entries are applied in order, so a duplicate key ends with its last value, and unknown keys
     * are skipped.
     */
    public boolean getVenueSettings(int venueID) {

        try {
            List<SettingEntry> settingEntries = PILocationSharedData.database.getSettingEntries().getEntries(venueID);
            if (settingEntries == null) return false;

            // A value that fails to parse aborts the loop. Keys already read keep their new
            // values, later keys keep their old ones, and the vendor list is not rebuilt.
            for (SettingEntry setting : settingEntries) {

                // The string switch matches keys exactly, so any difference in case or spacing
                // falls to default and the entry is ignored.
                switch (setting.getKey()) {
                    case "ScanInterval":
                        // Long.parseLong rejects decimals such as "1000.0", which would abort the
                        // whole load.
                        BLEScanInterval = Long.parseLong(setting.getValue());
                        break;
                    case "PositionCount":
                        PositionCount = Long.parseLong(setting.getValue());
                        break;
                    // The key InterScanCount fills BLEDiscardInterval. Several keys differ from
                    // their field names like this, so search by key when tracing a value.
                    case "InterScanCount":
                        BLEDiscardInterval = Long.parseLong(setting.getValue());
                        break;
                    case "GetEPTimeOutCount":
                        requestEP_TimeOutCount = Integer.parseInt(setting.getValue());
                        break;
                    case "EmptyBLEScanTimeOut":
                        emptyBLEScansTimeOut = Long.parseLong(setting.getValue());
                        break;
                    case "BLEScanOutOfCoverage":
                        bleScanOutOfCoverage = Long.parseLong(setting.getValue());
                        break;
                    case "T_static":
                        staticThreshold = Float.parseFloat(setting.getValue());
                        break;
                    case "T_slow":
                        slowWalkingThreshold = Float.parseFloat(setting.getValue());
                        break;
                    case "SD_lowPassFilterFactor":
                        lowPassFilterPercentage = Float.parseFloat(setting.getValue());
                        break;
                    case "delta_filter":
                        delta_filter = Float.parseFloat(setting.getValue());
                        break;
                    case "GpsWithinPolygonThreshold":
                        GpsWithinPolygonThreshold = Integer.parseInt(setting.getValue());
                        break;
                    case "GetEPExceptionResponseThreshold":
                        GetEPExceptionResponseThreshold = Integer.parseInt(setting.getValue());
                        break;
                    case "BeaconVendors":
                        BeaconVendors = setting.getValue();
                        break;
                    case "GPSDistanceOutOfThresholdCount":
                        GPSDistanceOutOfThresholdCount = Integer.parseInt(setting.getValue());
                        break;
                    case "VenueDetectionAfterTriggerThreshold":
                        VenueDetectionAfterTriggerThreshold = Integer.parseInt(setting.getValue());
                        break;
                    case "GpsAccuracyThreshold":
                        GpsAccuracyThreshold = Float.parseFloat(setting.getValue());
                        break;
                    case "GpsAccuracyCountThreshold":
                        GpsAccuracyCountThreshold = Integer.parseInt(setting.getValue());
                        break;
                    default:
                        break;
                }
            }

            // The vendor list holds this load's vendors only. An empty vendor string still adds one
            // empty entry.
            BeaconVendorsList.clear();
            // For example "A,B" gives two entries, A and B.
            BeaconVendorsList.addAll(Arrays.asList(BeaconVendors.split(",")));

        } catch (Exception e) {
            PILocationUtil.writeExceptionInternal("Venue - getVenueSettings : " + e.getMessage());
            return false;
        }

        return true;
    }

    /**
     * Copies the current static values to their consumers, whether those values were loaded or are
     * still defaults. It does not check whether getVenueSettings succeeded. Exceptions are logged,
     * not thrown.
     */
    public void FillSettings() {
        try {
            PILocationSharedData.BLEScanInterval = BLEScanInterval;
            PILocationSharedData.PositionCount = PositionCount;
            PILocationSharedData.BLEDiscardInterval = BLEDiscardInterval;
            PILocationSharedData.requestEP_TimeOutCount = requestEP_TimeOutCount;
            PILocationSharedData.emptyBLEScansTimeOut = emptyBLEScansTimeOut;
            PILocationSharedData.bleScanOutOfCoverage = bleScanOutOfCoverage;
            FilterSettings.lowPassFilterPercentage = lowPassFilterPercentage;
            DeltaFilterSettings.deltaFilter = delta_filter;
            EndpointSettings.exceptionResponseThreshold = GetEPExceptionResponseThreshold;
            LocationSettings.gpsWithinPolygonThreshold = GpsWithinPolygonThreshold;
            PILocationSharedData.GpsAccuracyThreshold = GpsAccuracyThreshold;
            PILocationSharedData.GpsAccuracyCountThreshold = GpsAccuracyCountThreshold;

            // motion thresholds are only applied on the first settings load
            if (PILocationSharedData.isVenueFirstSettingsLoadProcess) {
                FilterSettings.staticThreshold = staticThreshold;
                FilterSettings.slowWalkingThreshold = slowWalkingThreshold;
            }

            // Stays true if anything above throws, so the thresholds get another chance on the
            // next call.
            PILocationSharedData.isVenueFirstSettingsLoadProcess = false;

        } catch (Exception e) {
            PILocationUtil.writeExceptionInternal("Venue - FillSettings : " + e.getMessage());
        }
    }
}
