/*
 * Builds a table indexed by PositionSource ordinal that gives GPS 1, BLE 2 and None 3, leaving 0
 * for any other constant.
 */
package app.location;

import penguin.com.pennav.Util.PILocationSharedEnum;

// Maps PositionSource ordinals to switch case indices
class PositionSourceSwitchMap {
    static final int[] positionSourceMap;

    static {
        // Sized to the enum's current constant count, so every ordinal is a valid index.
        positionSourceMap = new int[PILocationSharedEnum.PositionSource.values().length];
        // If a constant is absent at runtime, its NoSuchFieldError is swallowed, leaving its entry
        // 0 while the others still fill.
        try {
            positionSourceMap[PILocationSharedEnum.PositionSource.GPS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            positionSourceMap[PILocationSharedEnum.PositionSource.BLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            positionSourceMap[PILocationSharedEnum.PositionSource.None.ordinal()] = 3;

        } catch (NoSuchFieldError e) {}
    }
}
