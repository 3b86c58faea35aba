/*
 * The turn a navigation step ends with: None, Left or Right.
 */
package penguin.com.pennav.Util.enums;

public enum TransitionDirection {None, Left, Right}
