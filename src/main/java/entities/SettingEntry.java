/*
 * Holds one setting row: its venue ID, its key and its value, all stored as given.
 */
package entities;

public class SettingEntry {
    public int venueID;
    public String key;
    public String value;

    public SettingEntry(int venueID, String key, String value) {
        this.venueID = venueID;
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
