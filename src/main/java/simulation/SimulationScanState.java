/*
 * Keeps one public, static, mutable scan position as process-wide state.
 */
package simulation;

public class SimulationScanState {
    public static int scanPosition;
}
