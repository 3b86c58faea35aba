/*
 * Declares a class with no fields or methods of its own.
 */
package penguin.com.pennav.Model;

public class VenueGateNode {
}
