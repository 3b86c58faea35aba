/*
 * Wraps a single RouteData; PointRouteTask hands one to its callback.
 */
package penguin.com.pennav.Model.Navigation;

public class Route {
    public RouteData data;

    public Route(RouteData data) {
        this.data = data;
    }
}
