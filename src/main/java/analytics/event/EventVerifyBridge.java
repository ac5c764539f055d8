/*
 * Looks up an optional event verifier once, by reflection, when the class loads, and passes event
 * checks to it; each call quietly does nothing when no verifier was found.
 */
package analytics.event;

import java.lang.reflect.Method;

import org.json.JSONArray;

public class EventVerifyBridge {

    public static EventVerifier verifier;

    static {
        // A local is used so the static field is written only once, after the lookup is done.
        EventVerifier verifier = null;
        try {
            Method instMethod = Class.forName("com.bytedance.applog.et_verify.EventVerify").getMethod("inst");
            // A null target works because inst is static.
            Object verify = instMethod.invoke(null);
            // Any result that is not an EventVerifier counts as missing.
            if (verify instanceof EventVerifier) {
                verifier = (EventVerifier) verify;
            }
        } catch (Exception e) {
            // verifier stays null and is reported as missing below
        } catch (Throwable th) {
            IdLog.log("can't find event verify, should compile with ET", null);
            // Errors, unlike Exceptions, are rethrown, so class loading fails.
            throw th;
        }
        if (null == verifier) {
            IdLog.log("can't find event verify, should compile with ET", null);
        } else {
            IdLog.log(verifier.toString(), null);
        }
        EventVerifyBridge.verifier = verifier;
    }

    public static void verifyEvent(String str, JSONArray jSONArray) {
        EventVerifier eventVerifier = EventVerifyBridge.verifier;
        if (eventVerifier != null) {
            eventVerifier.verifyEvent(str, jSONArray);
        }
    }

    public static boolean isVerified() {
        EventVerifier eventVerifier = EventVerifyBridge.verifier;
        if (eventVerifier != null) {
            return eventVerifier.isEnabled();
        }
        // Without a verifier, verification is reported as off.
        return false;
    }
}
