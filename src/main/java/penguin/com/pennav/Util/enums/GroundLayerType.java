/*
 * Declares two layer constants, foreGround and underGround, in that order.
 */
package penguin.com.pennav.Util.enums;

public enum GroundLayerType {foreGround, underGround}
