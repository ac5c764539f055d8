/*
 * Builds a device identifier from the telephony device ID, then getImei if that fails, and
 * separately reads a stored local id, falling back to a SHA-style hash of the package name and a
 * random UUID.
 */
package app.device.ids;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.talrevo.base.YSky;
import com.talrevo.base.ybase.YBastApp;
import com.talrevo.base.ybuts.SPUtils;

import java.util.UUID;

public class DeviceIds {
    public static String defaultId = "unknown";
    //获取设备id
    public static String getDeviceId() {
        String imei = "";
        String deviceId = "";
        TelephonyManager tm;
        try {
            getOrCreateLocalId();
            tm = (TelephonyManager) YBastApp.yApp.getSystemService(Context.TELEPHONY_SERVICE);
            // Without the phone-state permission these telephony calls throw SecurityException;
            // the catch turns that into an empty id so the getImei attempt runs next.
            if (tm != null && tm.getDeviceId() != null) {
                imei = tm.getDeviceId();
            } else {
                imei = "";
            }

        } catch (Exception e) {
            imei = "";
        }
        try {
            if (TextUtils.isEmpty(imei)) {
                tm = (TelephonyManager) YBastApp.yApp.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null && tm.getImei() != null) {

                    imei = tm.getImei();
                } else {
                    imei = "unknown";
                }
            }
        } catch (Exception e) {
            imei = "unknown";
        }
        try {
            // Only a real IMEI is copied; otherwise deviceId stays empty.
            if (!TextUtils.isEmpty(imei) && !"unknown".equals(imei)) {
                deviceId = imei;
            }
        } catch (Exception e) {
            deviceId = imei;
        }

        if ("unknown".equals(deviceId)) {
            deviceId = defaultId;
        }
        return deviceId;
    }

    /**
     * 读取本地保存的id，没有保存时返回一个新生成的id。
     *
     * @return 返回本地id
     */
    public static String getOrCreateLocalId() {
        UUID uuid = UUID.randomUUID();
        String hash = YSky.getPkg() + uuid;
        String sha1String = Digests.hash(hash);
        // A new hash is computed on every call but returned only when device_config has no
        // local_save_id; this method never writes it, so with nothing stored each call returns a
        // different id.
        return SPUtils.getInstance("device_config").getString("local_save_id", sha1String);
    }
}
