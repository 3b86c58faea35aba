/*
 * Robolectric tests that build the graph from the class comment in a fresh database, then drive
 * PIDirectionsService and check what reaches its delegate. Routing runs off the test thread, so
 * each helper blocks on a latch that the delegate counts down when it answers. The delegate also
 * records calls as short strings, so one list assertion checks both which events arrived and their
 * order. NavigationManager and PILocationSharedData are static, so setUp resets the flags the
 * tests depend on.
 */
package penguin.com.pennav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import penguin.com.pennav.Interface.PIDirectionsServiceDelegate;
import penguin.com.pennav.Manager.NavigationManager;
import penguin.com.pennav.Model.Data.ConnectedData;
import penguin.com.pennav.Model.Data.Floor.Floor;
import penguin.com.pennav.Model.ErrorCode;
import penguin.com.pennav.Model.Navigation.RouteData;
import penguin.com.pennav.Model.Navigation.RoutesList;
import penguin.com.pennav.Model.Navigation.SubPath;
import penguin.com.pennav.Model.NavigationAvoid;
import penguin.com.pennav.Model.TripNode;
import penguin.com.pennav.Util.PILocationSharedData;
import penguin.com.pennav.Util.PILocationSharedEnum;
import penguin.com.pennav.Util.enums.EdgeType;
import penguin.com.pennav.Util.enums.NodeType;
import penguin.com.pennav.Util.enums.TransitionDirection;

/**
 * Venue 1, y growing downwards. Floor 1: A(0,0) - B(100,0) - C(100,100), a lift from C and a dead-end
 * lift from B to floor 2, stairs from A to S(0,120) on floor 2. Floor 2: S - C - D(200,100) - E(200,0) - K(100,0).
 */
@RunWith(RobolectricTestRunner.class)
public class PIDirectionsServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Delegate callbacks may append from the routing thread while the test thread reads, so a
     * copy-on-write list is used.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private CountDownLatch answered;
    private RoutesList routes;
    private HashMap<Integer, ArrayList<SubPath>> instructions;
    private SubPath subPath;

    /**
     * Failures without an error code are recorded as "null", as in "start true null".
     */
    private static String name(ErrorCode error) {
        return error == null ? "null" : error.type.name();
    }

    @Before
    public void setUp() throws Exception {
        // A new temporary file per test gives every test an empty database to which only the edges
        // below are added.
        PILocationSharedData.database = new PIDBManager(folder.newFile().getPath());
        NavigationManager.navReady = false;
        NavigationManager.navInprocess = false;
        edge(1, "Path", 1, 0, 0, 1, 100, 0);
        edge(2, "Path", 1, 100, 0, 1, 100, 100);
        // Both ends of this lift are at (100,100), so it adds no length to a route through C.
        edge(3, "Elevator", 1, 100, 100, 2, 100, 100);
        edge(4, "Stairs", 1, 0, 0, 2, 0, 120);
        edge(5, "Path", 2, 0, 120, 2, 100, 100);
        edge(6, "Path", 2, 100, 100, 2, 200, 100);
        edge(7, "Path", 2, 200, 100, 2, 200, 0);
        edge(8, "Path", 2, 200, 0, 2, 100, 0);
        // This lift ends at (100,50) on floor 2, which no other edge touches, so it never leads
        // anywhere.
        edge(9, "Elevator", 1, 100, 0, 2, 100, 50);
        PIDirectionsService.sdkNavigationResponse = new PIDirectionsServiceDelegate() {
            public void onFailLoadRoute(ErrorCode errorCode, PILocationSharedEnum.RouteSourceType type) {
                calls.add("fail " + name(errorCode));
                answered.countDown();
            }

            // Only stores the list. The tests read routes after the latch opens, so they rely on
            // this callback arriving before onInstructionReady.
            public void onRoutePathReady(RoutesList list) {
                routes = list;
            }

            // Either this or onFailLoadRoute opens the latch, so every routing request must end in
            // exactly one of them.
            public void onInstructionReady(HashMap<Integer, ArrayList<SubPath>> steps) {
                instructions = steps;
                answered.countDown();
            }

            public void onStartNavigation(boolean started, ErrorCode errorCode) {
                calls.add("start " + started + " " + name(errorCode));
            }

            public void onErrorPath(boolean pathError) {
                calls.add("errorPath " + pathError);
            }

            public void onSubPathChange(SubPath step) {
                subPath = step;
                calls.add("subPath " + step.index);
            }

            public void onStopNavigation(boolean stopped, ErrorCode errorCode) {
                calls.add("stop " + stopped + " " + name(errorCode));
            }
        };
    }

    private void edge(int id, String type, int floor1, int x1, int y1, int floor2, int x2, int y2) {
        // Values are positional and must follow the Edge table's column order; each end is given
        // by its floor and x, y, and venue 1 is fixed.
        PILocationSharedData.database.db.execSQL("INSERT INTO Edge VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{id, 1, floor1, 1, type, 0, 1, floor1, "Path", x1, y1, 0.0, 0.0, null, 1, floor2, "Path", x2, y2, 0.0, 0.0, null});
    }

    /** Routes a trip of (floor, x, y) triples on venue 1 and waits for the answer. */
    private void trip(NavigationAvoid avoid, int... nodes) throws InterruptedException {
        ArrayList<TripNode> trip = new ArrayList<>();
        // Each group of three ints becomes one TripNode on venue 1; a count that is not a multiple
        // of three runs past the array.
        for (int i = 0; i < nodes.length; i += 3) trip.add(new TripNode(nodes[i], 1, new Point(nodes[i + 1], nodes[i + 2])));
        // A new latch for each request, so a late answer from an earlier trip cannot open this
        // one.
        answered = new CountDownLatch(1);
        PIDirectionsService.getShortestPathToTrip(trip, avoid);
        // The 10 second limit turns a routing call that never answers into a test failure rather
        // than a hang.
        assertTrue(answered.await(10, TimeUnit.SECONDS));
    }

    private double distance(int floor1, int x1, int y1, int floor2, int x2, int y2) throws InterruptedException {
        // A one-element array lets the lambda write the result; -1 would show the callback never
        // ran.
        double[] distance = {-1};
        CountDownLatch done = new CountDownLatch(1);
        PIDirectionsService.getDistance(floor1, 1, new Point(x1, y1), floor2, 1, new Point(x2, y2), new NavigationAvoid(), value -> {
            distance[0] = value;
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return distance[0];
    }

    /**
     * The turn of each step is read from its last node, so the list gives the turn taken at the
     * end of every step.
     */
    private static List<TransitionDirection> turns(List<SubPath> steps) {
        return steps.stream().map(step -> step.lastNode.transitionDirection).collect(Collectors.toList());
    }

    @Test
    public void tripRoutesEachLegWithStepsThatTurn() throws Exception {
        trip(new NavigationAvoid(), 1, 0, 0, 2, 200, 100, 2, 100, 0);
        assertEquals(2, routes.data.size());
        // 300 = A-B 100 + B-C 100 + C-D 100 with the zero-length lift; the stair route, 120 +
        // about 102 + 100, is longer.
        assertEquals(300, routes.data.get(0).length, 1e-9);
        // The second leg goes D to E to K, 100 + 100.
        assertEquals(200, routes.data.get(1).length, 1e-9);
        List<SubPath> legParts = routes.data.get(0).shortestPath.subPaths;
        assertEquals(Arrays.asList(1, 2), legParts.stream().map(part -> part.floorID).collect(Collectors.toList()));
        // The floor 1 part holds A-B, B-C and the lift edge, which is stored on floor 1.
        assertEquals(3, legParts.get(0).edges.size());

        // Going east along A-B and then south to C is a right turn on screen, because y grows
        // downwards.
        assertEquals(Arrays.asList(TransitionDirection.Right, TransitionDirection.None, TransitionDirection.None,
                TransitionDirection.None), turns(instructions.get(0)));
        assertEquals(EdgeType.Elevator, instructions.get(0).get(2).edges.get(0).data.type);
        assertEquals(1, instructions.get(0).get(2).edgesCount);
        // Going north from D to E and then west to K is a left turn.
        assertEquals(Arrays.asList(TransitionDirection.Left, TransitionDirection.None), turns(instructions.get(1)));
    }

    @Test
    public void avoidedLiftTakesTheStairsAndTheFirstStepShowsThem() throws Exception {
        // With lifts avoided, the only way to floor 2 is the stairs from A to S and then S-C-D.
        trip(new NavigationAvoid(EdgeType.Elevator), 1, 0, 0, 2, 200, 100);
        List<EdgeType> types = routes.data.get(0).shortestPath.subPaths.stream().flatMap(part -> part.edges.stream())
                .map(edge -> edge.data.type).collect(Collectors.toList());
        assertTrue(types.contains(EdgeType.Stairs));
        assertFalse(types.contains(EdgeType.Elevator));
        assertEquals(NodeType.Stairs, instructions.get(0).get(0).firstNode.type);
    }

    @Test
    public void aTripOnOneVertexIsReachedAndAFloorWithoutWaysHasNoPath() throws Exception {
        // (3,4) lies 5 units from A and nearer to it than to any other vertex, so this trip is
        // reported as already reached.
        trip(new NavigationAvoid(), 1, 0, 0, 1, 3, 4);
        // Floor 3 has no edges, so no path can be found on it.
        trip(new NavigationAvoid(), 1, 0, 0, 3, 0, 0);
        assertEquals(Arrays.asList("fail REACHED", "fail PathNotFound"), calls);
    }

    @Test
    public void instructionsAreSentWhenOnlyALaterLegHasSteps() throws Exception {
        // The first leg starts and ends at A and has no steps; the second goes A-B-C in two steps.
        trip(new NavigationAvoid(), 1, 0, 0, 1, 0, 0, 1, 100, 100);
        assertTrue(instructions.get(0).isEmpty());
        assertEquals(2, instructions.get(1).size());
    }

    @Test
    public void startNavigationStartsOnTheFirstStep() throws Exception {
        trip(new NavigationAvoid(), 1, 0, 0, 2, 200, 100);
        PIDirectionsService.startNavigation(routes.data.get(0));
        // The events arrive in this order: no path error, the start, then the first step.
        assertEquals(Arrays.asList("errorPath false", "start true null", "subPath 0"), calls);
        assertSame(NavigationManager.navigationSubPathArrayList.get(0), subPath);
        assertEquals(1, NavigationManager.lastCorrectFloorId);
        assertEquals(PILocationSharedEnum.PositionScanMode.Navigation, PILocationSharedData.CurrenPositionScanMode);
    }

    @Test
    public void startNavigationRefusesBeforeARouteAndWhileNavigating() throws Exception {
        PIDirectionsService.startNavigation(null);
        trip(new NavigationAvoid(), 1, 0, 0, 2, 200, 100);
        PIDirectionsService.startNavigation(routes.data.get(0));
        PIDirectionsService.startNavigation(routes.data.get(0));
        // The null start is refused before any route exists; the repeat is refused because the
        // first start is still running.
        assertEquals(Arrays.asList("start false NotFoundNavigationInProcess", "errorPath false", "start true null",
                "subPath 0", "start false StartNavigationInProcess"), calls);
    }

    @Test
    public void startNextNavigationRestartsOnAnotherRoute() throws Exception {
        trip(new NavigationAvoid(), 1, 0, 0, 2, 200, 100, 2, 100, 0);
        PIDirectionsService.startNavigation(routes.data.get(0));
        calls.clear();
        // The method name is used as spelled in PIDirectionsService.
        PIDirectionsService.startNextNaivgation(routes.data.get(1));
        assertEquals(Arrays.asList("errorPath false", "start true null", "subPath 0"), calls);
        assertEquals(2, NavigationManager.lastCorrectFloorId);
        // The path now holds leg 1 only, not leg 0 with leg 1 added to it.
        assertEquals(2, NavigationManager.NavigationPath.size());
    }

    @Test
    public void stopNavigationClearsTheState() throws Exception {
        trip(new NavigationAvoid(), 1, 0, 0, 2, 200, 100);
        PIDirectionsService.startNavigation(routes.data.get(0));
        calls.clear();
        PIDirectionsService.StopNavigation();
        assertEquals(Arrays.asList("stop true null"), calls);
        // Stopping resets both flags, so a new startNavigation is not refused as already running.
        assertFalse(NavigationManager.navInprocess || NavigationManager.navReady);
        assertTrue(NavigationManager.NavigationPath.isEmpty());
        assertNull(NavigationManager.getNavigationSubPath(0));
        assertEquals(PILocationSharedEnum.PositionScanMode.BackGround, PILocationSharedData.CurrenPositionScanMode);
    }

    @Test
    public void stopNavigationWithNothingInProcessReportsOneFailure() {
        PIDirectionsService.StopNavigation();
        // Stopping with nothing running gives one failure and no other events.
        assertEquals(Arrays.asList("stop false NotFoundNavigationInProcess"), calls);
    }

    @Test
    public void distanceIsTheRouteLengthOrZeroWithoutAPath() throws Exception {
        assertEquals(300, distance(1, 0, 0, 2, 200, 100), 1e-9);
        // With no path the result is 0, not the -1 of the helper, so the callback still runs.
        assertEquals(0.0, distance(1, 0, 0, 3, 0, 0), 0);
    }

    @Test
    public void distanceLeavesThePreparedRouteAlone() throws Exception {
        trip(new NavigationAvoid(), 1, 0, 0, 2, 200, 100);
        // A distance query between preparing and starting must not replace the route that
        // startNavigation is given.
        distance(1, 0, 0, 2, 200, 100);
        PIDirectionsService.startNavigation(routes.data.get(0));
        assertTrue(calls.contains("start true null"));
    }

    @Test
    public void connectedFloorsAreListedOncePerFloorAndType() {
        List<String> floors = PIDirectionsService.getConnectedFloors(new Floor(1, 1)).stream()
                .map(data -> data.venueID + "/" + data.floorID + " " + data.type).collect(Collectors.toList());
        // Floor 1 reaches floor 2 by two lifts (edges 3 and 9) and one stair, which give two
        // entries, lifts first.
        assertEquals(Arrays.asList("1/2 Elevator", "1/2 Stairs"), floors);
    }
}
