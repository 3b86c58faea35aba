/*
 * A single-method callback that receives a route distance as a double.
 */
package penguin.com.pennav.Interface;

public interface PIDistanceCallBack {
    void onRouteDistanceReady(double distance);
}
