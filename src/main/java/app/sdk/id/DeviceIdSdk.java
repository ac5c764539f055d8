/*
 * Static entry point that records in shared SdkState whether provider initialisation succeeded;
 * init must run before isInitialized or getOuid, which otherwise throw RuntimeException.
 */
package app.sdk.id;

import app.sdk.core.IdentifierCore.SdkProvider;
import app.sdk.core.IdentifierCore.SdkState;

import android.content.Context;

public class DeviceIdSdk {
    public static void init(Context context) {
        SdkState.supported = SdkProvider.Holder.INSTANCE.initSdk(context.getApplicationContext());
        SdkState.initialized = true;
    }

    // Returns the result of the SDK initialisation; init() must have been called first.
    public static boolean isInitialized() {
        if (!SdkState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return SdkState.supported;
    }

    public static String getOuid(final Context context) {
        if (!SdkState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        // Only initialized is checked, not supported, so the provider is queried even when
        // initialisation returned false.
        return SdkProvider.Holder.INSTANCE.getString(context.getApplicationContext(), "OUID");
    }
}
