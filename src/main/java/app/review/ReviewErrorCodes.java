/*
 * Two static tables keyed by the same negative error codes -1, -2 and -100. One gives a
 * constant-style name and the other a hint on how to react. HashMap.get returns null for any other
 * code.
 */
package app.review;

import java.util.HashMap;

public final class ReviewErrorCodes {

    public static final HashMap<Integer, String> errorMessages = new HashMap<>();
    public static final HashMap<Integer, String> errorNames = new HashMap<>();

    static {
        errorMessages.put(-1, "The Play Store app is either not installed or not the official version.");
        errorMessages.put(-2, "Call first requestReviewFlow to get the ReviewInfo.");
        errorMessages.put(-100, "Retry with an exponential backoff. Consider filing a bug if fails consistently.");

        errorNames.put(-1, "PLAY_STORE_NOT_FOUND");
        errorNames.put(-2, "INVALID_REQUEST");
        errorNames.put(-100, "INTERNAL_ERROR");
    }


}
