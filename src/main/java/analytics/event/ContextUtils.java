package analytics.event;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class ContextUtils {

    /**
     * Whether the app holds READ_PHONE_STATE, which the SIM fields of the header need.
     */
    public static boolean checkPermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
