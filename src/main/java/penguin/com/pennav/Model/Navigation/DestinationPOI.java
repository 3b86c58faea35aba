/*
 * Declares a Serializable class that has no fields or methods itself.
 */
package penguin.com.pennav.Model.Navigation;

import java.io.Serializable;

public class DestinationPOI implements Serializable {
}
