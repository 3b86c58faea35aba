/*
 * Builds a small venue in a temporary SQLite file and registers a delegate that prints each result
 * of PIDirectionsService. It then asks for a three-stop trip, starts and stops navigation on the
 * first route, and measures a distance. Last, it lists the floors joined to floor 1 and prints the
 * loaded settings and the default venue. The delegate and the test thread share the static routes
 * field and the answered latch, and the test waits on the latch before it reads routes.
 */
import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import filter.FilterSettings;
import penguin.com.pennav.Interface.PIDirectionsServiceDelegate;
import penguin.com.pennav.Model.Data.ConnectedData;
import penguin.com.pennav.Model.Data.Floor.Floor;
import penguin.com.pennav.Model.Data.Venue.Venue;
import penguin.com.pennav.Model.ErrorCode;
import penguin.com.pennav.Model.Navigation.RouteData;
import penguin.com.pennav.Model.Navigation.RoutesList;
import penguin.com.pennav.Model.Navigation.SubPath;
import penguin.com.pennav.Model.NavigationAvoid;
import penguin.com.pennav.Model.TripNode;
import penguin.com.pennav.PIDBManager;
import penguin.com.pennav.PIDirectionsService;
import penguin.com.pennav.Util.PILocationSharedData;
import penguin.com.pennav.Util.PILocationSharedEnum;

/**
 * What an app does with the SDK, run on Robolectric: `mvn -B test -Pexample`. It prints, it checks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectionsExample {
    private static RoutesList routes;
    /**
     * Count of one, so whichever of onFailLoadRoute or onInstructionReady comes first releases the
     * wait.
     */
    private static CountDownLatch answered = new CountDownLatch(1);

    /**
     * Gives an empty string for a null code, so the prints add nothing then.
     */
    private static String error(ErrorCode errorCode) {
        return errorCode == null ? "" : " " + errorCode.type;
    }

    /**
     * Inserts one Edge row in the table's 22-column order: venue 1, campus 1, floor floor1,
     * indoors. Both ends are typed Path, share the same longitude and latitude values and have an
     * empty description, so the ends differ only in floor and x, y.
     */
    private static void edge(PIDBManager database, int id, String type, int floor1, int x1, int y1, int floor2, int x2, int y2) {
        database.db.execSQL("INSERT INTO Edge VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{id, 1, floor1, 1, type, 0, 1, floor1, "Path", x1, y1, 46.0, 6.0, "", 1, floor2, "Path", x2, y2, 46.0, 6.0, ""});
    }

    @Test
    public void run() throws Exception {
        File file = File.createTempFile("pennav", ".db");
        file.deleteOnExit();
        PIDBManager database = new PIDBManager(file.getPath());
        // PIDBManager's static readers reach the database through this field, so it is set before
        // any query.
        PILocationSharedData.database = database;
        // isDefault is 1, so getDefaultVenue finds this row later.
        database.db.execSQL("INSERT INTO Venue VALUES (?, ?, ?, ?, ?, ?, ?)", new Object[]{1, 1, "Main hall", 1, 0, "0,0#0,1#1,1", "0.5,0.5"});
        database.db.execSQL("INSERT INTO SettingEntry VALUES (?, ?, ?)", new Object[]{1, "ScanInterval", "1500"});
        database.db.execSQL("INSERT INTO SettingEntry VALUES (?, ?, ?)", new Object[]{1, "T_static", "0.25"});
        // The five edges form one chain: (0,0)→(100,0)→(100,100) on floor 1, an Elevator to
        // (100,100) on floor 2, then →(200,100)→(200,0).
        edge(database, 1, "Path", 1, 0, 0, 1, 100, 0);
        edge(database, 2, "Path", 1, 100, 0, 1, 100, 100);
        edge(database, 3, "Elevator", 1, 100, 100, 2, 100, 100);
        edge(database, 4, "Path", 2, 100, 100, 2, 200, 100);
        edge(database, 5, "Path", 2, 200, 100, 2, 200, 0);

        PIDirectionsService.sdkNavigationResponse = new PIDirectionsServiceDelegate() {
            public void onFailLoadRoute(ErrorCode errorCode, PILocationSharedEnum.RouteSourceType type) {
                System.out.println("route failed:" + error(errorCode));
                answered.countDown();
            }

            // Keeps the list for startNavigation below; this callback leaves the latch alone.
            public void onRoutePathReady(RoutesList list) {
                routes = list;
                for (RouteData route : list.data) System.out.println("route of " + route.length + " in " + route.shortestPath.count + " floor parts");
            }

            public void onInstructionReady(HashMap<Integer, ArrayList<SubPath>> instructions) {
                instructions.forEach((leg, steps) -> steps.forEach(step -> System.out.println("leg " + leg + " step " + step.index
                        + ": floor " + step.floorID + ", " + step.length + " then " + step.lastNode.transitionDirection)));
                answered.countDown();
            }

            public void onStartNavigation(boolean started, ErrorCode errorCode) {
                System.out.println("navigation started: " + started + error(errorCode));
            }

            public void onErrorPath(boolean pathError) {
                System.out.println("path error: " + pathError);
            }

            public void onSubPathChange(SubPath subPath) {
                System.out.println("current step: " + subPath.index);
            }

            public void onStopNavigation(boolean stopped, ErrorCode errorCode) {
                System.out.println("navigation stopped: " + stopped + error(errorCode));
            }
        };

        // TripNode takes floor before venue, so all stops are in venue 1. Over the inserted edges,
        // the first leg measures 100+100+0+100 = 300 and the second measures 100.
        ArrayList<TripNode> trip = new ArrayList<>();
        trip.add(new TripNode(1, 1, new Point(0, 0)));
        trip.add(new TripNode(2, 1, new Point(200, 100)));
        trip.add(new TripNode(2, 1, new Point(200, 0)));
        PIDirectionsService.getShortestPathToTrip(trip, new NavigationAvoid());
        // Waits at most ten seconds and goes on either way, whether or not a callback arrived.
        answered.await(10, TimeUnit.SECONDS);
        // routes holds a value only if onRoutePathReady ran.
        PIDirectionsService.startNavigation(routes.data.get(0));
        PIDirectionsService.StopNavigation();

        CountDownLatch measured = new CountDownLatch(1);
        // The shortest way over the inserted edges is 100+100+0+100+100 = 400 plan units.
        PIDirectionsService.getDistance(1, 1, new Point(0, 0), 2, 1, new Point(200, 0), new NavigationAvoid(), distance -> {
            System.out.println("distance: " + distance);
            measured.countDown();
        });
        measured.await(10, TimeUnit.SECONDS);

        // Among the inserted edges, only the Elevator edge leaves floor 1, and it reaches floor 2.
        for (ConnectedData floor : PIDirectionsService.getConnectedFloors(new Floor(1, 1))) {
            System.out.println("floor 1 joins floor " + floor.floorID + " by " + floor.type);
        }
        System.out.println("settings loaded: " + Venue.settings.getVenueSettings(1));
        Venue.settings.FillSettings();
        System.out.println("scan interval " + PILocationSharedData.BLEScanInterval + ", static threshold " + FilterSettings.staticThreshold);
        Venue venue = PIDBManager.getDefaultVenue();
        System.out.println("default venue " + venue.getName() + " is the campus: " + venue.isCampus());
    }
}
