/*
 * Holds three shared, mutable static float settings, each zero until assigned.
 */
package filter;

public class FilterSettings {
    public static float lowPassFilterPercentage;
    public static float staticThreshold;
    public static float slowWalkingThreshold;
}
