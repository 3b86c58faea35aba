/*
 * Groups the SDK's small enums. ErrorType values reach apps inside ErrorCode, and RouteSourceType
 * reaches them in failed-route callbacks.
 */
package penguin.com.pennav.Util;

public class PILocationSharedEnum {
    public enum PositionSource {GPS, BLE, None}

    public enum ErrorType {PathNotFound, REACHED, NotFoundNavigationInProcess, StartNavigationInProcess, UnknownException}

    public enum RouteSourceType {ShortestPath}

    public enum PositionScanMode {BackGround, Navigation}
}
