/*
 * Builds key/value maps of app and device identifiers for outgoing requests, in five variants that
 * differ in key names and in which fields they include. Each builder fills a fresh
 * ConcurrentHashMap in the same order: app settings first, then hashed identifiers from the shared
 * helpers getImeiMd5, hashOaid, getAndroidId and getUniqueDeviceId, then optional uid, fingerprint
 * or aid entries that are added only when stored values exist. The WebView user agent is written
 * by a task posted to the UI thread. The object holds no state of its own, so every call reads the
 * current settings, device values and clock.
 */
package app.device.ids

import android.provider.Settings
import android.webkit.WebView
import app.ad.cache.AppSettings
import app.listener.hasStoragePermission
import com.talrevo.base.YSky
import com.talrevo.base.ybase.YBastApp
import com.talrevo.base.ybuts.DeviceUtils
import com.talrevo.base.ybuts.ThreadUtils
import com.talrevo.base.yok.YOkCallBack
import com.talrevo.base.yuts.YMmkvUtils
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * @Describe: 设备信息收集类
 */

object DeviceParams {

    /**
     * Reads the value stored under the ANDROID_ID key through the application's content resolver;
     * the result may be null, which callers handle by hashing a fixed fallback or by writing an
     * empty string.
     */
    fun getAndroidId(): String? {
        return Settings.System.getString(YBastApp.yApp.contentResolver, Settings.Secure.ANDROID_ID)
    }


    /**
     * Uses "app_source" as its key where the other builders use "appSource", and is the only
     * builder that adds "aid" from MMKV.
     */
    fun buildFullParams(oaid: String): Map<String, Any> {
        return ConcurrentHashMap<String, Any>().apply {
            put("app_source", AppSettings.AppConfig.instance.appSource)
            put("channel", AppSettings.AppConfig.instance.appChannel)
            put("appver", AppSettings.AppConfig.instance.appVersion)
            put("brand", DeviceUtils.getManufacturer().lowercase(Locale.getDefault()))
            put("os", "0")
            put("osver", DeviceUtils.getSDKVersionName())

            put("azem", getImeiMd5())
            put("od", hashOaid(oaid))
            // When no Android ID is read, the literal "android_id" is hashed instead, so this key
            // is always present.
            put("azidm", Md5Utils.md5(getAndroidId() ?: "android_id")!!)
            put("did", getUniqueDeviceId())

            // The MAC is normalized before hashing: "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF", so
            // colon and case variants of one address give the same hash.
            put("mcm", Md5Utils.md5(DeviceUtils.getMacAddress().replace(":", "").uppercase(Locale.getDefault()))!!)
            put("ml", DeviceUtils.getModel())
            put("ts", System.currentTimeMillis())
            // The UA is posted to the UI thread, so it may be added after this map has been
            // returned; the maps are concurrent so that a caller may read them meanwhile.
            ThreadUtils.runOnUiThread {
                // WebView 需在主线程创建，UA 异步写入
                put("uua", WebView(YBastApp.yApp).getSettings().userAgentString)
            }

            // uid is left out when it is null or empty; a ConcurrentHashMap rejects null values,
            // so an unchecked null put would throw.
            val uid: String? = AppSettings.AppConfig.instance.appUid
            if (!uid.isNullOrEmpty()) put("uid", AppSettings.AppConfig.instance.appUid)
            val fingerprint: String? = AppSettings.AppConfig.instance.fingerprint
            if (!fingerprint.isNullOrEmpty()) {
                put("fingerprint", AppSettings.AppConfig.instance.fingerprint)
            } else {
                // When no fingerprint is stored, the request is started with a callback that does
                // nothing, so the map returned by this call never carries "fingerprint"; only a
                // later build can include it, and only if a value has been stored by then.
                YSky.getFingerprint(object : YOkCallBack() {
                    override fun finish() {
                    }
                })
            }
            // A missing key yields the "" default, and an empty aid is skipped like uid.
            val aid: String? = YMmkvUtils.getString("ji_hua_aid", "")
            if (!aid.isNullOrEmpty()) put("aid", aid)

        }
    }

    /**
     * Carries the same data as buildFullParams, but names the device id "muid" and the MAC hash
     * "mc", and adds no "aid"; fingerprint handling is identical.
     */
    fun buildParamsWithSource(oaid: String): Map<String, Any> {
        return ConcurrentHashMap<String, Any>().apply {
            put("appSource", AppSettings.AppConfig.instance.appSource)
            put("channel", AppSettings.AppConfig.instance.appChannel)
            put("appver", AppSettings.AppConfig.instance.appVersion)
            put("od", hashOaid(oaid))
            put(
                "azidm",
                Md5Utils.md5(getAndroidId() ?: "android_id")!!
            )
            put("azem", getImeiMd5())
            put("os", "0")
            ThreadUtils.runOnUiThread {
                // WebView 需在主线程创建，UA 异步写入
                put("uua", WebView(YBastApp.yApp).getSettings().userAgentString)
            }
            put("ts", System.currentTimeMillis())
            put("ml", DeviceUtils.getModel())
            put(
                "mc",
                Md5Utils.md5(DeviceUtils.getMacAddress().replace(":", "").uppercase(Locale.getDefault()))!!
            )
            put("muid", getUniqueDeviceId())
            put("brand", DeviceUtils.getManufacturer().lowercase(Locale.getDefault()))
            val uid: String? = AppSettings.AppConfig.instance.appUid
            if (!uid.isNullOrEmpty()) put("uid", AppSettings.AppConfig.instance.appUid)
            val fingerprint: String? = AppSettings.AppConfig.instance.fingerprint
            if (!fingerprint.isNullOrEmpty()) {
                put("fingerprint", AppSettings.AppConfig.instance.fingerprint)
            } else {
                YSky.getFingerprint(object : YOkCallBack() {
                    override fun finish() {
                    }
                })
            }
        }
    }

    /**
     * Returns "" unless storage permission is granted and DeviceIds yields a non-empty id;
     * getDeviceId is called twice, once for the check and once for the hash.
     */
    fun getImeiMd5(): String = if (hasStoragePermission() && !DeviceIds.getDeviceId().isNullOrEmpty()) {
        Md5Utils.md5(DeviceIds.getDeviceId())
    } else {
        ""
    }

    /**
     * Compared with the other builders, this one adds no "ts" timestamp and no fingerprint entry.
     */
    fun buildBasicParams(oaid: String): Map<String, Any> {
        return ConcurrentHashMap<String, Any>().apply {
            put("appSource", AppSettings.AppConfig.instance.appSource)
            put("channel", AppSettings.AppConfig.instance.appChannel)
            put("appver", AppSettings.AppConfig.instance.appVersion)
            put("brand", DeviceUtils.getManufacturer().lowercase(Locale.getDefault()))
            put("os", "0")
            put("od", hashOaid(oaid))
            put("azidm", Md5Utils.md5(getAndroidId() ?: "android_id")!!)
            put("azem", getImeiMd5())
            ThreadUtils.runOnUiThread {
                // WebView 需在主线程创建，UA 异步写入
                put("uua", WebView(YBastApp.yApp).getSettings().userAgentString)
            }
            put("ml", DeviceUtils.getModel())
            put(
                "mcm",
                Md5Utils.md5(DeviceUtils.getMacAddress().replace(":", "").uppercase(Locale.getDefault()))
            )
            put("did", getUniqueDeviceId())
            val uid: String? = AppSettings.AppConfig.instance.appUid
            if (!uid.isNullOrEmpty()) put("uid", AppSettings.AppConfig.instance.appUid)
        }
    }

    /**
     * Unlike the other builders, a missing Android ID becomes an empty string instead of a hashed
     * fallback, and no uid, ts or fingerprint keys are added.
     */
    fun buildLegacyParams(oaid: String): Map<String, Any> {
        return ConcurrentHashMap<String, Any>().apply {
            put("appSource", AppSettings.AppConfig.instance.appSource)
            put("channel", AppSettings.AppConfig.instance.appChannel)
            put("appver", AppSettings.AppConfig.instance.appVersion)
            put("os", "0")
            put("azem", getImeiMd5())
            put("od", hashOaid(oaid))

            val androidIdValue = getAndroidId()
            put("azidm", if (androidIdValue.isNullOrEmpty()) "" else Md5Utils.md5(androidIdValue))

            val macAddress = DeviceUtils.getMacAddress()
            put(
                "mcm", when {
                    // A null or empty MAC and the literal 02:00:00:00:00:00 both map to "", so
                    // only other addresses are normalized and hashed.
                    macAddress.isNullOrEmpty() -> ""
                    "02:00:00:00:00:00" == macAddress -> ""
                    else -> Md5Utils.md5(macAddress.replace(":", "").uppercase(Locale.getDefault()))
                }
            )

            put("brand", DeviceUtils.getManufacturer().lowercase(Locale.getDefault()))
            put("ml", DeviceUtils.getModel())
            ThreadUtils.runOnUiThread {
                // WebView 需在主线程创建，UA 异步写入
                put("uua", WebView(YBastApp.yApp).getSettings().userAgentString)
            }
        }
    }

    /**
     * Lowercased with the default locale, so the same id is sent in one case whichever builder
     * produces it.
     */
    fun getUniqueDeviceId(): String = DeviceUtils.getUniqueDeviceId().lowercase(Locale.getDefault())

    /**
     * An empty oaid maps to "" without hashing; any other value is sent as its MD5.
     */
    fun hashOaid(oaid: String): String = when {
        oaid.isEmpty() -> ""
        else -> Md5Utils.md5(oaid)
    }

    /**
     * Sends oaid unhashed under "od" and the Android ID hash under "azid" rather than "azidm";
     * otherwise it follows buildParamsWithSource.
     */
    fun buildMinimalParams(oaid: String): Map<String, Any> {
        return ConcurrentHashMap<String, Any>().apply {
            put("appSource", AppSettings.AppConfig.instance.appSource)
            put("channel", AppSettings.AppConfig.instance.appChannel)
            put("appver", AppSettings.AppConfig.instance.appVersion)

            put("od", oaid)
            put(
                "azid",
                Md5Utils.md5(getAndroidId() ?: "android_id")!!
            )
            put("azem", getImeiMd5())
            put("os", "0")
            ThreadUtils.runOnUiThread {
                // WebView 需在主线程创建，UA 异步写入
                put("uua", WebView(YBastApp.yApp).getSettings().userAgentString)
            }

            put("ts", System.currentTimeMillis())
            put("ml", DeviceUtils.getModel())
            put(
                "mc",
                Md5Utils.md5(DeviceUtils.getMacAddress().replace(":", "").uppercase(Locale.getDefault()))!!
            )
            put("muid", getUniqueDeviceId())
            val uid: String? = AppSettings.AppConfig.instance.appUid
            if (!uid.isNullOrEmpty()) put("uid", AppSettings.AppConfig.instance.appUid)
            val fingerprint: String? = AppSettings.AppConfig.instance.fingerprint
            if (!fingerprint.isNullOrEmpty()) {
                put("fingerprint", AppSettings.AppConfig.instance.fingerprint)
            } else {
                YSky.getFingerprint(object : YOkCallBack() {
                    override fun finish() {
                    }
                })
            }
        }
    }
}
