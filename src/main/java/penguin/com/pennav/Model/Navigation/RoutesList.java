/*
 * Wraps a list of RouteData with a result flag and a message, mapped by Gson through
 * SerializedName. The with-methods change this object and return it for chaining.
 */
package penguin.com.pennav.Model.Navigation;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import penguin.com.pennav.Model.BaseModel;
import penguin.com.pennav.Util.PILocationUtil;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public class RoutesList extends BaseModel implements Serializable {

    @SerializedName("result")
    public boolean result;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public ArrayList<RouteData> data;

    public RoutesList(boolean result, String message) {
        try {
            this.data = new ArrayList<>();
            this.result = result;
            this.message = message;
        } catch (Exception e) {
            PILocationUtil.writeExceptionInternal("RoutesList - Constructor : " + e.getMessage());
        }
    }

    public RoutesList withResult(boolean val) {
        result = val;
        return this;
    }

    public RoutesList withMessage(String val) {
        message = val;
        return this;
    }

    /**
     * Replaces the contents of the existing list with val's elements instead of keeping val, so
     * later changes to val are not seen. A null val throws after the list has already been
     * cleared.
     */
    public RoutesList withData(ArrayList<RouteData> val) {
        data.clear();
        data.addAll(val);
        return this;
    }
}
