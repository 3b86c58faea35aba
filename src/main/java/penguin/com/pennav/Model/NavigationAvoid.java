package penguin.com.pennav.Model;

import java.util.ArrayList;
import java.util.Arrays;

import penguin.com.pennav.Util.enums.EdgeType;

/**
 * Edge types that a route must not use.
 */
public class NavigationAvoid {
    public ArrayList<EdgeType> types;

    public NavigationAvoid(EdgeType... types) {
        this.types = new ArrayList<>(Arrays.asList(types));
    }
}
