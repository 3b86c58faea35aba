/*
 * Logs SDK exception messages to Android's error log under one fixed tag.
 */
package penguin.com.pennav.Util;

import android.util.Log;

public class PILocationUtil {
    private static final String TAG = "PenNav";

    public static void writeExceptionInternal(String message) {
        Log.e(TAG, message);
    }
}
