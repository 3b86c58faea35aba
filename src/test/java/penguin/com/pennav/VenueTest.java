/*
 * Robolectric tests for loading venue settings and venues from a fresh database. Each test inserts
 * rows and calls load, which reads one venue's SettingEntry rows into Venue.settings and then
 * copies them into the shared static settings, so the assertions read those statics directly.
 * Venue 1 ("Mall") is the default venue with a polygon and a centre point, while venue 2 has
 * neither.
 */
package penguin.com.pennav;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import deltafilter.DeltaFilterSettings;
import endpoint.EndpointSettings;
import filter.FilterSettings;
import location.LocationSettings;
import penguin.com.pennav.Model.Data.Venue.Venue;
import penguin.com.pennav.Util.PILocationSharedData;
import penguin.com.pennav.Util.enums.GroundLayerType;

@RunWith(RobolectricTestRunner.class)
public class VenueTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private PIDBManager database;

    @Before
    public void setUp() throws Exception {
        database = new PIDBManager(folder.newFile().getPath());
        PILocationSharedData.database = database;
        // Marks the next load as the first one, which decides whether motion thresholds are taken.
        PILocationSharedData.isVenueFirstSettingsLoadProcess = true;
        // The polygon is stored as x,y pairs joined by '#', and the centre as one x,y pair.
        database.db.execSQL("INSERT INTO Venue VALUES (?, ?, ?, ?, ?, ?, ?)", new Object[]{1, 10, "Mall", 1, 1, "1,2#3,4#5,6", "3.5,4.5"});
        database.db.execSQL("INSERT INTO Venue VALUES (?, ?, ?, ?, ?, ?, ?)", new Object[]{2, 10, "Annex", 0, 0, null, null});
    }

    private void setting(int venueID, String key, String value) {
        database.db.execSQL("INSERT INTO SettingEntry VALUES (?, ?, ?)", new Object[]{venueID, key, value});
    }

    /**
     * FillSettings must follow getVenueSettings, or the values read never reach the shared
     * statics.
     */
    private boolean load(int venueID) {
        boolean loaded = Venue.settings.getVenueSettings(venueID);
        Venue.settings.FillSettings();
        return loaded;
    }

    @Test
    public void storedSettingsOfOneVenueReachTheSharedSettings() {
        setting(1, "ScanInterval", "500");
        setting(1, "InterScanCount", "4");
        setting(1, "SD_lowPassFilterFactor", "20");
        setting(1, "delta_filter", "2.5");
        setting(1, "GetEPExceptionResponseThreshold", "7");
        setting(1, "GpsWithinPolygonThreshold", "9");
        setting(1, "GpsAccuracyThreshold", "30.5");
        setting(1, "T_static", "0.2");
        setting(2, "PositionCount", "99");

        assertTrue(load(1));
        assertEquals(500, PILocationSharedData.BLEScanInterval);
        assertEquals(4, PILocationSharedData.BLEDiscardInterval);
        assertEquals(20f, FilterSettings.lowPassFilterPercentage, 0f);
        assertEquals(2.5f, DeltaFilterSettings.deltaFilter, 0f);
        assertEquals(7, EndpointSettings.exceptionResponseThreshold);
        assertEquals(9, LocationSettings.gpsWithinPolygonThreshold);
        assertEquals(30.5f, PILocationSharedData.GpsAccuracyThreshold, 0f);
        assertEquals(0.2f, FilterSettings.staticThreshold, 0f);
        // Loading venue 1 must not take the PositionCount stored for venue 2.
        assertTrue(PILocationSharedData.PositionCount != 99);
    }

    @Test
    public void motionThresholdsAreTakenOnTheFirstLoadOnly() {
        setting(1, "T_static", "0.2");
        setting(2, "T_static", "0.9");
        setting(2, "ScanInterval", "800");
        load(1);
        load(2);
        // Venue 2's 0.9 is ignored because only the first load sets T_static, yet its ScanInterval
        // of 800 still replaces the previous value.
        assertEquals(0.2f, FilterSettings.staticThreshold, 0f);
        assertEquals(800, PILocationSharedData.BLEScanInterval);
    }

    @Test
    public void settingsAreNotLoadedWithoutADatabase() {
        PILocationSharedData.database = null;
        // Without a database, getVenueSettings reports false.
        assertFalse(Venue.settings.getVenueSettings(1));
    }

    @Test
    public void beaconVendorsHoldTheLastLoadOnly() {
        setting(1, "BeaconVendors", "a,b");
        setting(2, "BeaconVendors", "c");
        load(1);
        // Loading the same venue twice must not list a vendor twice.
        load(1);
        assertEquals(Arrays.asList("a", "b"), Venue.settings.BeaconVendorsList);
        load(2);
        // Loading venue 2 replaces venue 1's vendors instead of adding to them.
        assertEquals(Arrays.asList("c"), Venue.settings.BeaconVendorsList);
    }

    @Test
    public void defaultVenueIsReadWithItsShape() {
        Venue venue = PIDBManager.getDefaultVenue();
        assertEquals("Mall", venue.getName());
        assertEquals(GroundLayerType.underGround, venue.getMapLevel());
        // Three stored points come back as four, with the first repeated at the end to close the
        // ring.
        assertEquals(4, venue.polygonPoints.size());
        assertArrayEquals(venue.polygonPoints.get(0), venue.polygonPoints.get(3), 0);
        assertArrayEquals(new double[]{5, 6}, venue.polygonPoints.get(2), 0);
        assertArrayEquals(new double[]{3.5, 4.5}, venue.centerPoint, 0);
        assertTrue(venue.isCampus());
        // A venue built in code with ID 2 is not a campus.
        Venue other = new Venue();
        other.ID = 2;
        assertFalse(other.isCampus());

        database.db.execSQL("UPDATE Venue SET isDefault = ?", new Object[]{0});
        // With no row marked as default, getDefaultVenue gives null.
        assertNull(PIDBManager.getDefaultVenue());
    }
}
