/*
 * Holds a route's sub-paths and a count. count is set separately and is not tied to
 * subPaths.size().
 */
package penguin.com.pennav.Model.Navigation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import penguin.com.pennav.Model.BaseModel;

public class ShortestPath extends BaseModel implements Serializable {

    @SerializedName("count")
    public int count;

    @SerializedName("subPaths")
    public ArrayList<SubPath> subPaths;

    public ShortestPath(int count) {
        this.subPaths = new ArrayList<>();
        this.count = count;
    }

    public ShortestPath withCount(int val) {
        count = val;
        return this;
    }

    /**
     * Copies val's elements into the existing list, so val itself is not kept.
     */
    public ShortestPath withSubPaths(ArrayList<SubPath> val) {
        subPaths.clear();
        subPaths.addAll(val);
        return this;
    }
}
