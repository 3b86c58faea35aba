/*
 * Reads SettingEntry rows through the SQLiteDatabase it is handed, which it neither opens nor
 * closes. getEntries binds the venue ID as a string parameter and closes its cursor through
 * try-with-resources. A venue with no rows gives an empty list, not null.
 */
package entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class SettingEntryDao {
    private final SQLiteDatabase db;

    public SettingEntryDao(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * The setting entries of one venue, in stored order.
     */
    public List<SettingEntry> getEntries(int venueID) {
        ArrayList<SettingEntry> entries = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT venueID, key, value FROM SettingEntry WHERE venueID = ?",
                new String[]{String.valueOf(venueID)})) {
            while (cursor.moveToNext()) {
                entries.add(new SettingEntry(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return entries;
    }
}
