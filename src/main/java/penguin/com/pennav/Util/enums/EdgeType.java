/*
 * Edge kinds, each with a fixed integer type key from 0 to 3.
 */
package penguin.com.pennav.Util.enums;

public enum EdgeType {
    Path(0), Elevator(1), Stairs(2), Escalator(3);

    private final int typeKey;

    EdgeType(int typeKey) {
        this.typeKey = typeKey;
    }

    public int getTypeKey() {
        return typeKey;
    }
}
