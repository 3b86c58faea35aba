/*
 * Defines the callbacks that report route, instruction and navigation results. An app assigns one
 * implementation to PIDirectionsService.sdkNavigationResponse, as DirectionsExample does.
 * Instructions come as a map from an Integer to a list of SubPath steps, and failures carry an
 * ErrorCode.
 */
package penguin.com.pennav.Interface;

import java.util.ArrayList;
import java.util.HashMap;

import penguin.com.pennav.Model.ErrorCode;
import penguin.com.pennav.Model.Navigation.RoutesList;
import penguin.com.pennav.Model.Navigation.SubPath;
import penguin.com.pennav.Util.PILocationSharedEnum;

/**
 * Implemented by the app to receive the results of PIDirectionsService.
 */
public interface PIDirectionsServiceDelegate {
    void onFailLoadRoute(ErrorCode errorCode, PILocationSharedEnum.RouteSourceType routeSourceType);

    void onRoutePathReady(RoutesList routes);

    void onInstructionReady(HashMap<Integer, ArrayList<SubPath>> instructions);

    void onStartNavigation(boolean started, ErrorCode errorCode);

    void onErrorPath(boolean pathError);

    void onSubPathChange(SubPath subPath);

    void onStopNavigation(boolean stopped, ErrorCode errorCode);
}
