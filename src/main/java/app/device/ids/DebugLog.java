/*
 * Writes long text to logcat in 3072-character pieces, only while YSky reports debug mode.
 */
package app.device.ids;

import android.util.Log;

import com.talrevo.base.YSky;

public class DebugLog {

    /**
     * 打印超长度Log
     *
     */
    public static void logLongMessage(String text) {

        // 如果不是调试模式，不输出Log
        if (!YSky.isDebug()) {
            return;
        }

        String tagHead = "YLogUtils";

        // 日志按3*1024分段输出
        if (text.length() > 3 * 1024) {
            // Example: 7000 characters log as 3072 under YLogUtils-0:, 3072 under YLogUtils-1:,
            // then the last 856 under YLogUtils-2:.
            int index = 0;
            String subStr;
            while (text.length() > 3 * 1024) {
                subStr = text.substring(0, 3 * 1024);
                text = text.substring(3 * 1024);
                Log.e(tagHead + "-" + index + ":", subStr);
                index++;
            }
            tagHead = tagHead + "-" + index + ":";
        }
        Log.e(tagHead, text);
    }
}
