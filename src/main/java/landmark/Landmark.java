/*
 * Declares a Serializable class that has no fields or methods itself.
 */
package landmark;

import java.io.Serializable;

public class Landmark implements Serializable {
}
