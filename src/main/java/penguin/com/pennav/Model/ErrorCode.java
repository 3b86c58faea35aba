/*
 * Wraps an ErrorType. GetErrorCode builds a new instance on each call, so two codes are separate
 * objects.
 */
package penguin.com.pennav.Model;

import penguin.com.pennav.Util.PILocationSharedEnum;

public class ErrorCode {
    public PILocationSharedEnum.ErrorType type;

    public static ErrorCode GetErrorCode(PILocationSharedEnum.ErrorType type) {
        ErrorCode errorCode = new ErrorCode();
        errorCode.type = type;
        return errorCode;
    }
}
