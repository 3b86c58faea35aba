/*
 * Owns the SQLite connection and creates three tables when they are absent. The static readers go
 * through PILocationSharedData.database, not through an instance passed in. If that field is
 * unset, getEdgeRoutes throws and getDefaultVenue logs and returns null. getEdgeRoutes reads each
 * Edge row's two nodes from fixed column offsets, which ties it to the CREATE TABLE column order.
 */
package penguin.com.pennav;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import entities.SettingEntryDao;
import penguin.com.pennav.Model.Data.Venue.Venue;
import penguin.com.pennav.Model.Navigation.EdgeRoute;
import penguin.com.pennav.Model.Navigation.EdgeRouteData;
import penguin.com.pennav.Model.Navigation.Node;
import penguin.com.pennav.Util.PILocationSharedData;
import penguin.com.pennav.Util.PILocationUtil;
import penguin.com.pennav.Util.enums.EdgeType;

/**
 * The SDK's SQLite database. The app opens it and hands it in:
 * PILocationSharedData.database = new PIDBManager(path);
 * Plan coordinates are integers with y growing downwards; type columns hold enum constant names.
 */
public class PIDBManager {
    /**
     * The open connection; callers may run SQL on it directly, as DirectionsExample does to insert
     * rows.
     */
    public final SQLiteDatabase db;

    public PIDBManager(String path) {
        // Opens the file at path or creates it; a failure to open throws from the constructor.
        db = SQLiteDatabase.openOrCreateDatabase(path, null);
        // IF NOT EXISTS keeps an existing file's tables and rows, so reopening a database doesn't
        // wipe it. An existing table with other columns is also left as it is.
        db.execSQL("CREATE TABLE IF NOT EXISTS Venue (ID INTEGER PRIMARY KEY, campusId INTEGER, Name TEXT, isDefault INTEGER,"
                + " isUnderground INTEGER, polygonPoints TEXT, centerPoint TEXT)");
        // Columns 0–5 hold the edge's own fields, 6–13 the first node and 14–21 the second. Each
        // node follows the order readNode expects: venue, floor, type, x, y, longitude, latitude,
        // description.
        db.execSQL("CREATE TABLE IF NOT EXISTS Edge (id INTEGER PRIMARY KEY, venueID INTEGER, floorID INTEGER, campusID INTEGER,"
                + " type TEXT, outdoor INTEGER,"
                + " p1VenueID INTEGER, p1FloorID INTEGER, p1Type TEXT, p1X INTEGER, p1Y INTEGER, p1Longitude REAL, p1Latitude REAL, p1Description TEXT,"
                + " p2VenueID INTEGER, p2FloorID INTEGER, p2Type TEXT, p2X INTEGER, p2Y INTEGER, p2Longitude REAL, p2Latitude REAL, p2Description TEXT)");
        // There is no key or unique constraint, so the same venue and key can be stored more than
        // once.
        db.execSQL("CREATE TABLE IF NOT EXISTS SettingEntry (venueID INTEGER, key TEXT, value TEXT)");
    }

    /**
     * Returns a new DAO on this same connection on each call.
     */
    public SettingEntryDao getSettingEntries() {
        return new SettingEntryDao(db);
    }

    /**
     * The venue marked as default, or null when there is none.
     */
    public static Venue getDefaultVenue() {
        // If several venues are marked default, only the first row the query returns is used.
        try (Cursor cursor = PILocationSharedData.database.db.rawQuery("SELECT ID, campusId, Name, isDefault, isUnderground,"
                + " polygonPoints, centerPoint FROM Venue WHERE isDefault = ?", new String[]{"1"})) {
            if (!cursor.moveToFirst()) return null;
            Venue venue = new Venue();
            venue.ID = cursor.getInt(0);
            venue.campusId = cursor.getInt(1);
            venue.Name = cursor.getString(2);
            // Integer flags become booleans; any non-zero value counts as true.
            venue.isDefault = cursor.getInt(3) != 0;
            venue.isUnderground = cursor.getInt(4) != 0;
            // For null text columns these setters are not called at all.
            if (!cursor.isNull(5)) venue.setPolygonPoints(cursor.getString(5));
            if (!cursor.isNull(6)) venue.setCenterPoint(cursor.getString(6));
            return venue;
        } catch (Exception e) {
            PILocationUtil.writeExceptionInternal("PIDBManager - getDefaultVenue : " + e.getMessage());
            return null;
        }
    }

    /**
     * Every stored edge, its nodes in stored order.
     */
    public static ArrayList<EdgeRoute> getEdgeRoutes() {
        ArrayList<EdgeRoute> edgeRoutes = new ArrayList<>();
        // Rows come in the database's own order. A type text that names no EdgeType constant makes
        // valueOf throw, and this method doesn't catch it.
        try (Cursor cursor = PILocationSharedData.database.db.rawQuery("SELECT * FROM Edge", null)) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                // valueOf needs the exact constant name, for example "Elevator". The campus column
                // (3) is passed after the type to fit EdgeRouteData's constructor.
                edgeRoutes.add(new EdgeRoute(new EdgeRouteData(id, cursor.getInt(1), cursor.getInt(2),
                        EdgeType.valueOf(cursor.getString(4)), cursor.getInt(3), cursor.getInt(5) != 0),
                        readNode(cursor, id, 6), readNode(cursor, id, 14)));
            }
        }
        return edgeRoutes;
    }

    /**
     * Builds a Node from eight consecutive columns starting at column: 6 reads the p1 columns and
     * 14 the p2 columns. The node type is passed as the stored text.
     */
    private static Node readNode(Cursor cursor, int edgeId, int column) {
        return new Node(edgeId, cursor.getInt(column), cursor.getInt(column + 1), cursor.getString(column + 2),
                cursor.getInt(column + 3), cursor.getInt(column + 4), cursor.getDouble(column + 5),
                cursor.getDouble(column + 6), cursor.getString(column + 7));
    }
}
