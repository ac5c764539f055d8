/*
 * Periodically fetches remote settings. doWork posts the device header, and optionally a fresh AES
 * key and IV, compressed to the settings URI. When the reply carries the expected magic tag, it
 * stores the returned config in memory and in shared preferences. Every attempt with a header
 * reports to EventBroadcaster, and an applied config also triggers a handler message and, if
 * enabled, an event filter rebuild. The constructor hands TimedTask the time saved under
 * app_log_last_config_time, which doWork rewrites whenever it applies a config.
 */
package analytics.event;

import app.analytics.core.AppLog;
import app.analytics.core.LogLevel;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigLoader extends TimedTask {
    public RemoteConfigLoader(EventManager eventManager) {
        // The saved time is 0 when no config has been applied yet; doWork writes the same key.
        super(eventManager, eventManager.configManager.prefs.getLong("app_log_last_config_time", 0));
    }

    @Override
    public boolean doWork() throws JSONException {
        DeviceManager deviceManager = config.deviceManager;
        JSONObject headerJson = deviceManager.getHeader();
        // Fetches only when the register state is nonzero and a header exists; otherwise returns
        // false with no network call.
        if (deviceManager.getRegisterState() != 0 && headerJson != null) {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("magic_tag", "ss_app_log");
            jSONObject.put("header", headerJson);
            // event_filter is sent only when the init config enables the filter, matching the
            // rebuild at the end of a successful load.
            jSONObject.put("_gen_time", System.currentTimeMillis());
            if (config.configManager.initConfig.isEventFilterEnabled()) {
                jSONObject.put("event_filter", 1);
            }
            // When AppLog is enabled, a 128-bit AES key and 8 random bytes are passed through
            // CryptoUtils.toHex. The pair is kept only at lengths 32 and 16; any other length or
            // any exception nulls it, and the request goes out without key and iv.
            if (AppLog.isEnabled()) {
                String[] strArr = new String[2];
                try {
                    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                    SecureRandom secureRandom = new SecureRandom();
                    keyGenerator.init(128, secureRandom);
                    strArr[0] = CryptoUtils.toHex(keyGenerator.generateKey().getEncoded());
                    byte[] bArr = new byte[8];
                    secureRandom.nextBytes(bArr);
                    strArr[1] = CryptoUtils.toHex(bArr);
                    if (TextUtils.isEmpty(strArr[0]) || strArr[0].length() != 32 || TextUtils.isEmpty(strArr[1]) || strArr[1].length() != 16) {
                        strArr = null;
                    }
                } catch (Throwable unused) {
                    strArr = null;
                }
                if (strArr != null) {
                    jSONObject.put("key", strArr[0]);
                    jSONObject.put("iv", strArr[1]);
                }
            }
            // The settings URL is built from the header and the settings URI, then
            // NetUtils.QUERY_PARAMS are appended.
            String url = NetUtils.appendQueryParams(UrlBuilder.build(config.context, deviceManager.getHeader(), config.getUriConfig().getSettingUri(), true, LogLevel.L1), NetUtils.QUERY_PARAMS);
            HashMap<String, String> headers = NetUtils.defaultHeaders();
            String str2 = null;
            try {
                // The whole request JSON, key and iv included, is compressed before sending.
                byte[] body = CryptoUtils.compress(jSONObject.toString());
                String key = jSONObject.optString("key");
                String iv = jSONObject.optString("iv");
                // Encrypted mode is read back from the request JSON, which holds key and iv only
                // if generation succeeded.
                boolean encrypted = !TextUtils.isEmpty(key) && !TextUtils.isEmpty(iv);
                if (encrypted) {
                    // Raw bytes are requested so they can be decrypted with the key and iv
                    // generated above.
                    byte[] encryptedResponse = AppLog.getHttpClient().postForBytes(url, body, headers);
                    if (encryptedResponse == null) {
                        // no encrypted answer, the request is sent again unencrypted
                        encrypted = false;
                    } else {
                        byte[] decrypted;
                        try {
                            // Using hex characters as bytes, the 32-character key yields a 32-byte
                            // AES key, and the 16-character iv yields the 16-byte IV that CBC
                            // requires.
                            Cipher aesCipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
                            // the characters of the hex strings are used as key and iv bytes
                            int keyLength = key.length();
                            byte[] keyBytes = new byte[keyLength];
                            for (int i = 0; i < keyLength; i++) {
                                keyBytes[i] = (byte) key.charAt(i);
                            }
                            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
                            int ivLength = iv.length();
                            byte[] ivBytes = new byte[ivLength];
                            for (int i = 0; i < ivLength; i++) {
                                ivBytes[i] = (byte) iv.charAt(i);
                            }
                            aesCipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(ivBytes));
                            decrypted = aesCipher.doFinal(encryptedResponse);
                        } catch (Throwable th2) {
                            th2.printStackTrace();
                            decrypted = null;
                        }
                        // Decrypted bytes are decompressed into the reply text; a null
                        // decompression leaves str2 null. If decryption threw, the undecrypted
                        // bytes are read as the reply text instead, using the platform default
                        // charset.
                        if (decrypted != null) {
                            byte[] decompressed = CryptoUtils.decompress(decrypted);
                            if (decompressed != null) {
                                str2 = new String(decompressed);
                            }
                        } else {
                            str2 = new String(encryptedResponse);
                        }
                    }
                }
                // Reached when no key was generated or the encrypted post returned null; this post
                // sends the same compressed body.
                if (!encrypted) {
                    str2 = AppLog.getHttpClient().postForString(url, body, headers);
                }
            } catch (Throwable th) {
                // Network and codec errors are only printed, leaving str2 null, so no config is
                // applied.
                th.printStackTrace();
            }
            JSONObject jSONObject2 = null;
            // A parsable reply goes to NetUtils.handleResponse before the tag check; a parse error
            // leaves jSONObject2 null.
            if (str2 != null) {
                try {
                    jSONObject2 = new JSONObject(str2);
                    NetUtils.handleResponse(jSONObject2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            JSONObject newConfig;
            // Only a reply echoing the ss_app_log magic_tag has its config object used; anything
            // else, including a missing config key, gives null.
            if (jSONObject2 != null && "ss_app_log".equals(jSONObject2.optString("magic_tag", ""))) {
                newConfig = jSONObject2.optJSONObject("config");
            } else {
                newConfig = null;
            }
            ConfigManager configManager = config.configManager;
            // Broadcast even when newConfig is null, and before storing it, so jsonEquals compares
            // against the previous configManager.config; the flag is true when they differ.
            EventBroadcaster.getInstance().onEventResult(!JsonUtils.jsonEquals(newConfig, configManager.config), newConfig);
            if (newConfig != null) {
                if (DebugLog.enabled) {
                    DebugLog.debug(StringHelper.newBuilder("setConfig, ").append(newConfig.toString()).toString(), null);
                }
                // The in-memory config is replaced first; the preference writes below all go
                // through one editor.
                configManager.config = newConfig;
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences.Editor editor = configManager.prefs.edit();
                // Accepted from 1 to 604800 and stored times 1000: 1800 becomes 1800000. A missing
                // or out-of-range value removes the key.
                long sessionInterval = newConfig.optInt("session_interval", 0);
                if (sessionInterval > 0L && sessionInterval <= 604800L) {
                    editor.putLong("session_interval", sessionInterval * 1000L);
                } else {
                    editor.remove("session_interval");
                }
                // The default 60 is multiplied by 1000 before the check, so only raw values 10 to
                // 300 pass; 60 is stored as 60000.
                long batchEventInterval = newConfig.optInt("batch_event_interval", 60) * 1000L;
                if (batchEventInterval >= 10000L && batchEventInterval <= 300000L) {
                    editor.putLong("batch_event_interval", batchEventInterval);
                } else {
                    editor.remove("batch_event_interval");
                }
                // Stored unscaled when between 1 and 604800.
                int sendLaunchTimely = newConfig.optInt("send_launch_timely", 0);
                if (sendLaunchTimely > 0 && sendLaunchTimely <= 604800L) {
                    editor.putInt("send_launch_timely", sendLaunchTimely);
                } else {
                    editor.remove("send_launch_timely");
                }
                // Needs more than 20, so 20 is removed while 21 is stored as 21000.
                long abTestFetchInterval = newConfig.optInt("abtest_fetch_interval", 0);
                if (abTestFetchInterval > 20L && abTestFetchInterval <= 604800L) {
                    editor.putLong("abtest_fetch_interval", abTestFetchInterval * 1000L);
                } else {
                    editor.remove("abtest_fetch_interval");
                }
                // Falls back to the init config setting when absent. The key is written only when
                // true, and the in-memory flag takes the same value.
                boolean logCollect = newConfig.optBoolean("bav_log_collect", configManager.initConfig.isLogCollectEnabled());
                if (logCollect) {
                    editor.putBoolean("bav_log_collect", true);
                } else {
                    editor.remove("bav_log_collect");
                }
                configManager.logCollectEnabled = logCollect;
                if (newConfig.optBoolean("bav_ab_config", false)) {
                    editor.putBoolean("bav_ab_config", true);
                } else {
                    editor.remove("bav_ab_config");
                }
                // A non-empty array is saved as its JSON text, and any other value removes the
                // key.
                JSONArray realTimeEvents = newConfig.optJSONArray("real_time_events");
                if (realTimeEvents != null && realTimeEvents.length() > 0) {
                    editor.putString("real_time_events", realTimeEvents.toString());
                } else {
                    editor.remove("real_time_events");
                }
                // Cleared so the previously cached event list is not kept alongside the new
                // preference.
                configManager.realTimeEvents = null;
                // Kept only from 1 to 100.
                int monitorRate = newConfig.optInt("bav_monitor_rate", 0);
                if (monitorRate > 0 && monitorRate <= 100) {
                    editor.putInt("bav_monitor_rate", monitorRate);
                } else {
                    editor.remove("bav_monitor_rate");
                }
                // Written only when positive and never removed here, so an earlier port survives a
                // config without one.
                int monitorPort = newConfig.optInt("http_monitor_port", 0);
                if (monitorPort > 0) {
                    editor.putInt("http_monitor_port", monitorPort);
                }
                // This is the time the constructor reads on the next start.
                editor.putLong("app_log_last_config_time", currentTimeMillis);
                // The default -1 means absent and leaves the stored flag unchanged; 0 stores false
                // and any positive value stores true.
                int forbidPhoneDetail = newConfig.optInt("forbid_report_phone_detail_info", -1);
                if (forbidPhoneDetail >= 0) {
                    editor.putBoolean("forbid_report_phone_detail_info", forbidPhoneDetail > 0);
                }
                // The default 21600 becomes 21600000. Values outside 1800000 to 172800000 fall
                // back to 21600000; for example, 600 gives 600000 and is replaced.
                long fetchInterval = newConfig.optLong("fetch_interval", 21600L) * 1000L;
                editor.putLong("fetch_interval", fetchInterval < 1800000L || fetchInterval > 172800000L ? 21600000L : fetchInterval);
                // apply updates the in-memory preferences at once, so the read on the next line
                // already sees the new flag.
                editor.apply();
                AppLog.setPhoneDetailReportForbidden(configManager.prefs.getBoolean("forbid_report_phone_detail_info", false));
                // Any pending message 13 is dropped before a fresh one is sent, so back-to-back
                // loads queue only one.
                config.handler.removeMessages(13);
                config.handler.sendEmptyMessage(13);
                if (config.configManager.initConfig.isEventFilterEnabled()) {
                    config.eventFilter = EventFilter.fromConfig(config.context, newConfig);
                }
                // True only when a tagged config was applied; every other path returns false.
                return true;
            }
        }
        return false;
    }

    @Override
    public long getDefaultInterval() {
        // Reads the value saved by doWork, with the same 21600000 fallback used there.
        return config.configManager.prefs.getLong("fetch_interval", 21600000L);
    }

    @Override
    public long[] getIntervals() {
        return TaskSchedule.CONFIG_INTERVALS;
    }

    @Override
    public String getName() {
        return "configer";
    }

    @Override
    public boolean isInWorkWindow() {
        return true;
    }
}
