// Stand-in for the ad-config SDK facade YSky (not served here): a config service with no ad
// positions configured. decode hands its argument back unchanged (no decoder).
package com.talrevo.base;

import android.content.Context;

import com.talrevo.base.mode.YBean;
import com.talrevo.base.yok.YOkCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YSky {
    public static final String XT_INTERSTITIAL = "position-key-1";
    public static final String XT_FULLVIDEO = "position-key-2";
    public static final String XT_REWARDVIDEO = "position-key-3";
    public static final String XT_NATIVE = "position-key-4";

    public static final List<Map<String, Object>> reports = new ArrayList<>();
    public static int reqCountCalls;

    public static void reqYFirstSerConfig(YOkCallBack callBack, boolean isSdk31) {
        callBack.finish();
    }

    public static boolean getYIsShow() {
        return false;
    }

    public static YBean findXBeanByPositionId(String positionId) {
        return null;
    }

    public static String decode(String s) {
        return s;
    }

    public static void reqYReport(Map<String, Object> map) {
        reports.add(map);
    }

    public static void reqCount() {
        reqCountCalls++;
    }

    public static void deviceYActive() {
    }

    public static boolean isYBjFileExistx() {
        return false;
    }

    public static boolean isYMarker() {
        return false;
    }

    public static void writeYBjFilex(Context context) {
    }
}
