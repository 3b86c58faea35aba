/*
 * Holds one shared static int, the exception response threshold setting.
 */
package endpoint;

public class EndpointSettings {
    public static int exceptionResponseThreshold;
}
