/*
 * Maps the active network to a small enum whose native ints go into the event "nt" field. A
 * connected Wi-Fi network is WIFI, and any other connected type counts as MOBILE.
 */
package analytics.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    public enum NetworkType {
        UNKNOWN(-1),
        NONE(0),
        MOBILE(1),
        WIFI(4);

        private final int nativeInt;

        NetworkType(int nativeInt) {
            this.nativeInt = nativeInt;
        }

        public int getNativeInt() {
            return nativeInt;
        }
    }

    /**
     * UNKNOWN and NONE both give false.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkType type = getNetworkType(context);
        return type == NetworkType.MOBILE || type == NetworkType.WIFI;
    }

    /**
     * UNKNOWN when the connectivity service cannot be read.
     */
    public static NetworkType getNetworkType(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NetworkType.NONE;
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE;
        } catch (Throwable e) {
            return NetworkType.UNKNOWN;
        }
    }
}
