/*
 * Static entry points for routing and navigation. Route and distance requests start route tasks
 * whose results come back through RouteCallback, and outcomes go either to the shared static
 * delegate sdkNavigationResponse or to a callback the caller supplies. NavigationManager.navReady
 * and navInprocess gate the calls: a route request clears navReady and sets it again only after
 * routes and directions are built. startNavigation needs navReady set and navInprocess clear, and
 * sets navInprocess. StopNavigation needs both flags set, then clears them along with the path
 * state. When no route is found or something fails, the distance is reported as 0.0.
 */
package penguin.com.pennav;

import routing.RouteCallback;
import routing.TripRouteTask;
import routing.PointRouteTask;

import app.location.NavigationState;
import app.location.NavigationStarter;

import simulation.SimulationScanState;

import navigation.NavigationReset;

import floors.ConnectedFloorsFinder;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.HashMap;

import penguin.com.pennav.Interface.PIDirectionsServiceDelegate;
import penguin.com.pennav.Interface.PIDistanceCallBack;
import penguin.com.pennav.Manager.NavigationManager;
import penguin.com.pennav.Model.Data.ConnectedData;
import penguin.com.pennav.Model.Data.Floor.Floor;
import penguin.com.pennav.Model.ErrorCode;
import penguin.com.pennav.Model.Navigation.Route;
import penguin.com.pennav.Model.Navigation.RouteData;
import penguin.com.pennav.Model.Navigation.RoutesList;
import penguin.com.pennav.Model.Navigation.SubPath;
import penguin.com.pennav.Model.NavigationAvoid;
import penguin.com.pennav.Model.TripNode;
import penguin.com.pennav.Position.SimulationPositionsHandler;
import penguin.com.pennav.Util.PILocationSharedData;
import penguin.com.pennav.Util.PILocationSharedEnum;
import penguin.com.pennav.Util.PILocationUtil;

/**
 * <p data-label="Summary" dir="auto">
 * Contains the navigation features: routing, distances, connected floors and starting or stopping navigation.
 */
public class PIDirectionsService {
    /**
     * <p data-label="Summary" dir="auto">
     * get shortest route from start point to end point and avoid if needed
     *
     * @param navigationNodes   <p data-label="Summary" dir="auto"> start node and end node and optional subordinate nodes in the middle</>
     * @param navigationAvoid      <p data-label="Summary" dir="auto"> extra features to create your route</>
     */
    public static void getShortestPathToTrip(ArrayList<TripNode> navigationNodes, NavigationAvoid navigationAvoid){
        try{
            // Cleared before the task starts so startNavigation refuses to run while this request
            // is pending. It is set again only on the success path, after every route's directions
            // are built.
            NavigationManager.navReady=false;
            // onRoute stays empty because trip routes report their results only through onRoutes.
            TripRouteTask tripRouteTask=new TripRouteTask(navigationNodes, navigationAvoid, new RouteCallback() {
                @Override
                public void onRoute(Route route) {

                }

                @Override
                public void onRoutes(RoutesList shortestPaths) {
                    try {
                        // With no delegate there is nobody to inform, so the result is dropped and
                        // navReady stays false.
                        if (sdkNavigationResponse == null){
                            return;
                        }

                        // A null list, an empty list and a false result flag are all reported the
                        // same way, as PathNotFound.
                        if (shortestPaths == null || shortestPaths.data.isEmpty() || !shortestPaths.result){
                            if (sdkNavigationResponse != null){
                                sdkNavigationResponse.onFailLoadRoute(ErrorCode.GetErrorCode(PILocationSharedEnum.ErrorType.PathNotFound), PILocationSharedEnum.RouteSourceType.ShortestPath);
                            }
                            return;
                        }

                        // A route with a null shortestPath counts as already reached. REACHED is
                        // reported only when every route is like that. For example, three routes
                        // with null paths give REACHED, while one non-null path among them lets
                        // processing continue. The empty case is already handled above.
                        boolean everyRouteReached = shortestPaths.data.stream().allMatch(routeData -> routeData.shortestPath == null);
                        if (everyRouteReached){
                            if (sdkNavigationResponse != null){
                                sdkNavigationResponse.onFailLoadRoute(ErrorCode.GetErrorCode(PILocationSharedEnum.ErrorType.REACHED), PILocationSharedEnum.RouteSourceType.ShortestPath);
                            }
                            return;
                        }

                        // get first edge type and replace it for first instruction represent
                        // The adjusted first route is written back before the instructions are
                        // built, so route 0's instructions reflect its replaced first edge.
                        shortestPaths.data.set(0, NavigationManager.checkFirstEdgeType(shortestPaths.data.get(0)));

                        // Directions are keyed by each route's index in shortestPaths.data, so key
                        // 0 holds the sub paths of the adjusted route 0.
                        HashMap<Integer, ArrayList<SubPath>> navigationInstructions = new HashMap<>();
                        boolean hasDirections = false;
                        int i=0;
                        while (i<shortestPaths.data.size()) {
                            ArrayList<SubPath> subPaths = NavigationManager.getDirectionsList(shortestPaths.data.get(i));
                            navigationInstructions.put(i, subPaths);
                            // The flag becomes true when any route yields at least one sub path.
                            // For example, sub path counts of 0 and 2 give true.
                            hasDirections |= subPaths.size() > 0;
                            i++;
                        }

                        // Set before the callbacks run, so a delegate that calls startNavigation
                        // from onRoutePathReady already passes the readiness check.
                        NavigationManager.navReady = true;
                        if (sdkNavigationResponse != null) {
                            sdkNavigationResponse.onRoutePathReady(shortestPaths);
                            // Instructions are sent only when some route produced sub paths;
                            // otherwise the delegate receives the routes alone.
                            if (hasDirections) {
                                sdkNavigationResponse.onInstructionReady(navigationInstructions);
                            }
                        }
                    }catch (Exception ex){
                        // An exception while processing the results is reported as PathNotFound,
                        // the same error as a missing route.
                        PILocationUtil.writeExceptionInternal("PIDirectionsService - getShortestPath To PoI from Current Location : "+ex.getMessage());
                        if (sdkNavigationResponse != null){
                            sdkNavigationResponse.onFailLoadRoute(ErrorCode.GetErrorCode(PILocationSharedEnum.ErrorType.PathNotFound), PILocationSharedEnum.RouteSourceType.ShortestPath);
                        }
                    }
                }
            });

            // The outcome reaches the caller only through the callback above; this method returns
            // nothing itself.
            tripRouteTask.start();
        }catch (Exception e){
            // Failures while building or starting the task are reported the same way, and navReady
            // stays false.
            PILocationUtil.writeExceptionInternal("PIDirectionsService - getShortestPath To PoI from Current Location : "+e.getMessage());
            if (sdkNavigationResponse != null){
                sdkNavigationResponse.onFailLoadRoute(ErrorCode.GetErrorCode(PILocationSharedEnum.ErrorType.PathNotFound), PILocationSharedEnum.RouteSourceType.ShortestPath);
            }
        }
    }

    /**
     * <p data-label="Summary" dir="auto">
     * start navigation positioning based on the route used, this method should only be called once.
     *
     * @param route    <p data-label="Summary" dir="auto"> route result using previous methods</>
     **/
    public static void startNavigation(RouteData route){
        try{
            // Without a successfully built route result, the start is refused with
            // NotFoundNavigationInProcess.
            if (!NavigationManager.navReady){
                if (sdkNavigationResponse != null){
                    sdkNavigationResponse.onStartNavigation(false, ErrorCode.GetErrorCode(PILocationSharedEnum.ErrorType.NotFoundNavigationInProcess));
                }
                return;
            }

            // A second start while navigation is already running fails with
            // StartNavigationInProcess and changes nothing.
            if (NavigationManager.navInprocess){
                if (sdkNavigationResponse != null){
                    sdkNavigationResponse.onStartNavigation(false, ErrorCode.GetErrorCode(PILocationSharedEnum.ErrorType.StartNavigationInProcess));
                }
                return;
            }

            // NavigationStarter.start runs first because NavigationPath is read afterwards. If the
            // path is still empty at that point, get(0) throws, and the catch reports
            // UnknownException with navInprocess still clear.
            NavigationStarter.start(route);
            NavigationState.isNavigating = true;
            NavigationManager.NavigationSubPathIndex=0;

            NavigationReset.reset();
            NavigationState.pathIndex = 0;
            NavigationState.pathError = false;
            // The last correct floor is seeded from the start floor of the first path segment.
            NavigationManager.lastCorrectFloorId = NavigationManager.NavigationPath.get(0).p1FloorID;
            if (sdkNavigationResponse != null){
                // Reports the error flag that was just cleared, so the delegate starts from a
                // no-error state.
                sdkNavigationResponse.onErrorPath(NavigationState.pathError);
            }
            PILocationSharedData.CurrenPositionScanMode= PILocationSharedEnum.PositionScanMode.Navigation;

            // When scan simulation is on, it restarts from scan position 0. Otherwise all three
            // simulator flags are cleared.
            if (SimulationPositionsHandler.Simulator_Scan){
                SimulationScanState.scanPosition = 0;
            } else {
                SimulationPositionsHandler.Simulator_Scan=false;
                SimulationPositionsHandler.Simulator_IndoorOutdoor=false;
                SimulationPositionsHandler.Simulator_File=false;
            }
            // Set only after every setup step has succeeded, so an exception earlier leaves the
            // flag clear and the start can be retried.
            NavigationManager.navInprocess=true;
            if (sdkNavigationResponse != null){
                sdkNavigationResponse.onStartNavigation(true,null);
                // The first sub path, at index 0, is sent as soon as navigation starts.
                sdkNavigationResponse.onSubPathChange(NavigationManager.getNavigationSubPath(NavigationManager.NavigationSubPathIndex));
            }
        }catch (Exception e){
            PILocationUtil.writeExceptionInternal("PIDirectionsService - StartNavigation : "+e.getMessage());
            if (sdkNavigationResponse != null){
                sdkNavigationResponse.onStartNavigation(false, ErrorCode.GetErrorCode(PILocationSharedEnum.ErrorType.UnknownException));
            }
        }
    }

    /**
     * <p data-label="Summary" dir="auto">
     * resets the navigation flags and starts navigation positioning on the given route.
     *
     * @param route    <p data-label="Summary" dir="auto"> route result using previous methods</>
     **/
    public static void startNextNaivgation(RouteData route){
        // Forcing navReady true and navInprocess false makes both guards in startNavigation pass,
        // even while a navigation is running. The start then happens without the list reset that
        // StopNavigation performs.
        NavigationManager.navReady=true;
        NavigationManager.navInprocess = false;
        PIDirectionsService.startNavigation(route);
    }

    /**
     * <p data-label="Summary" dir="auto">
     * stop navigation positioning stop
     **/
    public static void StopNavigation(){
        try{
            // Each check reports one failure and returns, as startNavigation's guards do.
            if (!NavigationManager.navReady){
                if (sdkNavigationResponse != null){
                    sdkNavigationResponse.onStopNavigation(false,ErrorCode.GetErrorCode(PILocationSharedEnum.ErrorType.NotFoundNavigationInProcess));
                }
                return;
            }

            if (!NavigationManager.navInprocess){
                if (sdkNavigationResponse != null){
                    sdkNavigationResponse.onStopNavigation(false, ErrorCode.GetErrorCode(PILocationSharedEnum.ErrorType.NotFoundNavigationInProcess));
                }
                return;
            }

            // Clearing navReady as well means a new route request must succeed before
            // startNavigation will accept a start again.
            NavigationManager.navInprocess=false;
            NavigationManager.navReady=false;
            // Positioning goes back to background scanning once navigation ends.
            PILocationSharedData.CurrenPositionScanMode= PILocationSharedEnum.PositionScanMode.BackGround;
            // Fresh empty lists replace the path and sub paths. The sub path index becomes -1, one
            // below the 0 that startNavigation sets.
            NavigationManager.NavigationPath =new ArrayList<>();
            NavigationManager.navigationSubPathArrayList = new ArrayList<>();
            NavigationManager.NavigationSubPathIndex=-1;
            NavigationState.pathIndex = 0;
            NavigationState.pathError = false;
            NavigationState.rerouting = false;
            NavigationState.offRoute = false;

            // Success is reported only after all state has been reset, so the delegate sees a
            // stopped state.
            if (sdkNavigationResponse != null){
                sdkNavigationResponse.onStopNavigation(true, null);
            }
        }catch (Exception e){
            PILocationUtil.writeExceptionInternal("PIDirectionsService - StopNavigation : "+e.getMessage());
            if (sdkNavigationResponse != null){
                sdkNavigationResponse.onStopNavigation(false,ErrorCode.GetErrorCode(PILocationSharedEnum.ErrorType.UnknownException));
            }
        }
    }

    /**
     * <p data-label="Summary" dir="auto">
     * get route distance for 2 points
     *
     * @param navigationAvoid type avoided from a route
     * @param returnRouteDistanceCallback return distance value
     * </>
     */
    public static void getDistance(int p1FloorId,
                                   int p1BuildingId,
                                   Point p1Location,
                                   int p2FloorId,
                                   int p2BuildingId,
                                   Point p2Location,
                                   NavigationAvoid navigationAvoid,
                                   PIDistanceCallBack returnRouteDistanceCallback){
        try{
            // The route task reports back through onRoute; its result is turned into a single
            // distance for the caller's callback.
            PointRouteTask pointRouteTask = new PointRouteTask(p1FloorId,p1BuildingId,p1Location, p2FloorId, p2BuildingId, p2Location, false, navigationAvoid, new RouteCallback() {
                @Override
                public void onRoute(Route route) {
                    try{
                        // A missing route or a null shortestPath reports 0.0, the same value used
                        // for failures, so a caller cannot tell no route from a failure by the
                        // value alone.
                        if (route != null && route.data.shortestPath != null){
                            returnRouteDistanceCallback.onRouteDistanceReady(route.data.length);
                        } else{
                            returnRouteDistanceCallback.onRouteDistanceReady(0.0);
                        }
                    }catch (Exception ex){
                        PILocationUtil.writeExceptionInternal("PIDirectionsService - getDistance From Point to Point: "+ex.getMessage());
                        // An exception while reading the route also reports 0.0, so the caller's
                        // callback is still answered.
                        returnRouteDistanceCallback.onRouteDistanceReady(0.0);
                    }
                }

                // Point routes answer only through onRoute, so this stays empty.
                @Override
                public void onRoutes(RoutesList routes) {

                }
            });
            pointRouteTask.start();
        }catch (Exception ex){
            PILocationUtil.writeExceptionInternal("PIDirectionsService - getShortestPath From Point to Point: "+ex.getMessage());
            // Failures while building or starting the task report 0.0 right away, on the calling
            // thread.
            returnRouteDistanceCallback.onRouteDistanceReady(0.0);
        }
    }

    /**
     * <p data-label="Summary" dir="auto">
     * get current floor connected floors
     *
     * @return floors that connected to current floor
     * </>
     */
    public static ArrayList<ConnectedData> getConnectedFloors(Floor currentFloor){
        // Passes the floor straight to ConnectedFloorsFinder and returns its list unchanged,
        // without touching navigation state or the delegate.
        return ConnectedFloorsFinder.find(currentFloor);
    }
    /**
     * <p data-label="Summary" dir="auto">
     * this delegate receives route results, instructions, errors and navigation start, stop and sub path changes
     */
    public static PIDirectionsServiceDelegate sdkNavigationResponse;
}
