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
        String imie = "";
        String androidSIM = "";
        TelephonyManager tm;
        try {
            getOrCreateLocalId();
            tm = (TelephonyManager) YBastApp.yApp.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && tm.getDeviceId() != null) {
                imie = tm.getDeviceId();
            } else {
                imie = "";
            }

        } catch (Exception e) {
            imie = "";
        }
        try {
            if (TextUtils.isEmpty(imie)) {
                tm = (TelephonyManager) YBastApp.yApp.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null && tm.getImei() != null) {

                    imie = tm.getImei();
                } else {
                    imie = "unknown";
                }
            }
        } catch (Exception e) {
            imie = "unknown";
        }
        try {
            if (!TextUtils.isEmpty(imie) && !"unknown".equals(imie)) {
                androidSIM = imie;
            }
        } catch (Exception e) {
            androidSIM = imie;
        }

        if ("unknown".equals(androidSIM)) {
            androidSIM = defaultId;
        }
        return androidSIM;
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
        String androidID = SPUtils.getInstance("device_config").getString("local_save_id", sha1String);
        return androidID;
    }
}
