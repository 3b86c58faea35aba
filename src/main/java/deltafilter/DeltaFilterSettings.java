/*
 * Holds the delta filter value as one shared static float.
 */
package deltafilter;

public class DeltaFilterSettings {
    public static float deltaFilter;
}
