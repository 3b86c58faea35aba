/*
 * Declares a class in the database tables package with no members.
 */
package penguin.com.pennav.Database.Tables;

public class ThreeDimensionalModel {
}
