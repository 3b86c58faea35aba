/*
 * Describes one stretch of a route, tagged with one venue and floor. It holds the stretch's
 * position index, its length, its first and last nodes, and its list of EdgeRoute items. Gson maps
 * fields by SerializedName. The with-methods update this object and return it, so calls chain.
 */
package penguin.com.pennav.Model.Navigation;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import penguin.com.pennav.Model.BaseModel;
import penguin.com.pennav.Util.PILocationUtil;

public class SubPath extends BaseModel {

    @SerializedName("index")
    public int index;

    @SerializedName("venueID")
    public int venueID;

    @SerializedName("floorID")
    public int floorID;

    /**
     * Set independently of edges, so it need not equal edges.size().
     */
    @SerializedName("edgesCount")
    public int edgesCount;

    @SerializedName("length")
    public double length;

    @SerializedName("firstNode")
    public Node firstNode;

    @SerializedName("lastNode")
    public Node lastNode;

    @SerializedName("edges")
    public ArrayList<EdgeRoute> edges;


    /**
     * Starts with edges empty. Edges are added later through withEdges or through the list itself.
     */
    public SubPath(int index, int venueID, int floorID, int edgesCount, double length, Node firstNode, Node lastNode) {
        try {
            this.edges = new ArrayList<>();
            this.index = index;
            this.venueID = venueID;
            this.floorID = floorID;
            this.edgesCount = edgesCount;
            this.length = length;
            this.firstNode = firstNode;
            this.lastNode = lastNode;
        } catch (Exception e) {
            PILocationUtil.writeExceptionInternal("SubPath - Constructor : " + e.getMessage());
        }
    }

    public SubPath withIndex(int val) {
        index = val;
        return this;
    }

    public SubPath withVenueID(int val) {
        venueID = val;
        return this;
    }

    public SubPath withFloorID(int val) {
        floorID = val;
        return this;
    }

    public SubPath withEdgesCount(int val) {
        edgesCount = val;
        return this;
    }

    public SubPath withLength(double val) {
        length = val;
        return this;
    }

    public SubPath withFirstNode(Node val) {
        firstNode = val;
        return this;
    }

    public SubPath withLastNode(Node val) {
        lastNode = val;
        return this;
    }

    /**
     * Clears and refills the existing list with val's elements, so later changes to val are not
     * seen here. A null val throws after the list has been cleared, leaving it empty.
     */
    public SubPath withEdges(ArrayList<EdgeRoute> val) {
        edges.clear();
        edges.addAll(val);
        return this;
    }
}
