/*
 * Node kinds with EdgeType's names and keys, so an EdgeType name converts by valueOf.
 */
package penguin.com.pennav.Util.enums;

public enum NodeType {
    Path(0), Elevator(1), Stairs(2), Escalator(3);

    private final int typeKey;

    NodeType(int typeKey) {
        this.typeKey = typeKey;
    }

    public int getTypeKey() {
        return typeKey;
    }
}
