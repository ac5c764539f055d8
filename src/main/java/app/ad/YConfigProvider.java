/*
 * Wraps AdApi behind instance methods: setup calls are forwarded, and AdApi's integer-keyed
 * getConfig slots become typed getters. Each getter reads one slot and checks the returned
 * Object's runtime type with instanceof. An accepted value is logged through
 * DebugLog.logLongMessage and returned. A null or differently typed slot falls through to a
 * per-getter default without logging. Integer and list defaults come from
 * WidgetHelperKt.decodeText, parsed by Integer.valueOf or WidgetHelperKt.loadIntList. The class
 * holds no fields of its own, so every value reflects AdApi's state at the moment of the call.
 */
package app.ad;

import app.device.ids.DebugLog;
import app.listener.WidgetHelperKt;

import android.content.Context;

import com.google.gson.Gson;
import com.talrevo.base.mode.YBean;
import com.talrevo.base.mode.YConfigs;
import com.talrevo.base.mode.YPriceBean;

import java.util.List;

/**
 * Slots 0 through 53 are each read by exactly one getter below. A new getter should keep the
 * instanceof-then-default pattern, so that a missing slot yields the default rather than a
 * ClassCastException.
 */
public final class YConfigProvider {
    /**
     * Holder idiom: INSTANCE is built when the JVM first initializes this nested class, and the
     * class-initialization lock makes that happen once even under concurrent getInstance calls.
     */
    public static class SingletonHolder {
        public static final YConfigProvider INSTANCE = new YConfigProvider();

        public static YConfigProvider get() {
            return INSTANCE;
        }
    }

    /**
     * The constructor is public, so other instances can exist; since the class keeps no state, any
     * of them returns the same values as INSTANCE.
     */
    public YConfigProvider() {
    }

    /**
     * Delegates to SingletonHolder.get(), which triggers the holder's lazy initialization on first
     * use.
     */
    public static YConfigProvider getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Passes the argument straight to AdApi.setChannel. getChannel reads slot 2 rather than this
     * value, so what it returns depends on what AdApi stores there.
     */
    public void setAppData(String app) {
        AdApi.setChannel(app);
    }

    /**
     * Returns AdApi's bean unchanged after logging its JSON form. Gson writes a null bean as the
     * text null and it is still returned as null, so callers must check for it.
     */
    public YBean getPositionDetail(String id) {
        YBean bean = AdApi.getPositionDetail(id);
        DebugLog.logLongMessage("getYPositionDetailBean:"+new Gson().toJson(bean));
        return bean;
    }

    /**
     * Reads slot 2. A non-String or absent value yields the empty string, so callers cannot tell
     * an unset channel from one set to empty.
     */
    public String getChannel() {
        Object obj = AdApi.getConfig(2);
        if (obj instanceof String) {
            String value = (String)obj;
            DebugLog.logLongMessage("getCnl:"+value);
            return value;
        }
        return "";
    }

    public void init(Context context) {
        AdApi.init(context);
    }

    public void setConfigs(YConfigs configs) {
        AdApi.setConfigs(configs);
    }

    /**
     * Returns AdApi.isEnabled's answer directly with no logging or caching, so each call queries
     * AdApi again.
     */
    public boolean prepare(Context context, boolean isOk) {
        return AdApi.isEnabled(context, isOk);
    }

    /**
     * Forwards the flag to AdApi.setEnabled; nothing in this class reads it back.
     */
    public void setDebugMode(boolean debugMode) {
        AdApi.setEnabled(debugMode);
    }

    public void load(Context context) {
        AdApi.start(context);
    }

    /**
     * Forwards to AdApi.release, not to any start method; nothing else happens here.
     */
    public void startService(Context context) {
        AdApi.release(context);
    }

    /**
     * Slot 0 as a String, logged on success, otherwise the empty string.
     */
    public String getPackageName() {
        Object obj = AdApi.getConfig(0);
        if (obj instanceof String) {
            String value = (String)obj;
            DebugLog.logLongMessage("getPkg:"+value);
            return value;
        }
        return "";
    }

    /**
     * Slot 4, with the same String-or-empty rule as getPackageName.
     */
    public String getUserId() {
        Object obj = AdApi.getConfig(4);
        if (obj instanceof String) {
            String userId = (String)obj;
            DebugLog.logLongMessage("getUserId:"+userId);
            return userId;
        }
        return "";
    }

    /**
     * Slot 3 as a Boolean, defaulting to false when the slot is unset or not a Boolean.
     */
    public boolean isAppPay() {
        Object obj = AdApi.getConfig(3);
        if (obj instanceof Boolean) {
            boolean isPayUser = ((Boolean)obj).booleanValue();
            DebugLog.logLongMessage("isAppPay:"+isPayUser);
            return isPayUser;
        }
        return false;
    }

    /**
     * Unlike the other Boolean getters it does not log. Returns false when slot 1 is unset.
     */
    public boolean isSdkReady() {
        Object obj = AdApi.getConfig(1);
        if (obj instanceof Boolean) {
            return ((Boolean)obj).booleanValue();
        }
        return false;
    }

    /**
     * Slot 17 defaults to true, unlike the tag and status flags further down, which default to
     * false. The same true default applies to slots 8, 9, 13, 21, 25, 34 and 36.
     */
    public boolean getYWS() {
        Object obj = AdApi.getConfig(17);
        if (obj instanceof Boolean) {
            boolean value = ((Boolean)obj).booleanValue();
            DebugLog.logLongMessage("getYWS:"+value);
            return value;
        }
        return true;
    }

    /**
     * Unboxing happens only after instanceof passes, so a null slot never throws a
     * NullPointerException here.
     */
    public int getYWInterTime() {
        Object obj = AdApi.getConfig(18);
        if (obj instanceof Integer) {
            int value = ((Integer)obj).intValue();
            DebugLog.logLongMessage("getYWInterTime:"+value);
            return value;
        }
        // Integer.valueOf parses the decoded text and throws NumberFormatException if it is not a
        // decimal int; the resulting Integer is then unboxed to int.
        return Integer.valueOf(WidgetHelperKt.decodeText(""));
    }

    /**
     * Reads slot 20 while getYWOn reads slot 19, so slot order runs opposite to method order for
     * this pair.
     */
    public List<Integer> getYWOff() {
        Object obj = AdApi.getConfig(20);
        if (obj instanceof List) {
            // Raw cast: elements are not checked, so a list holding non-Integer items is returned
            // as List<Integer> and fails only when a caller reads an element as Integer.
            List list = (List)obj;
            DebugLog.logLongMessage("getYWOff:"+new Gson().toJson(list));
            return list;
        }
        // The result of isAppPay is discarded. Its only visible effect here is its own log line
        // when slot 3 holds a Boolean, and the same call precedes every list fallback.
        isAppPay();
        // loadIntList builds the fallback list from decoded text with a null first argument; each
        // list getter repeats this call.
        return WidgetHelperKt.loadIntList(null, WidgetHelperKt.decodeText(""));
    }

    public List<Integer> getYWOn() {
        Object obj = AdApi.getConfig(19);
        if (obj instanceof List) {
            List list = (List)obj;
            DebugLog.logLongMessage("getYWOn:"+new Gson().toJson(list));
            return list;
        }
        isAppPay();
        return WidgetHelperKt.loadIntList(null, WidgetHelperKt.decodeText(""));
    }

    /**
     * Slot 21, default true, following getYWS's pattern.
     */
    public boolean getYIS() {
        Object obj = AdApi.getConfig(21);
        if (obj instanceof Boolean) {
            boolean value = ((Boolean)obj).booleanValue();
            DebugLog.logLongMessage("getYIS:"+value);
            return value;
        }
        return true;
    }

    /**
     * Slot 22; the Integer check and decoded-text fallback work as in getYWInterTime.
     */
    public int getYIInterTime() {
        Object obj = AdApi.getConfig(22);
        if (obj instanceof Integer) {
            int value = ((Integer)obj).intValue();
            DebugLog.logLongMessage("getYIInterTime:"+value);
            return value;
        }
        return Integer.valueOf(WidgetHelperKt.decodeText(""));
    }

    /**
     * Slot 23 is the on list and 24 the off list, so here slot order follows method order, unlike
     * the pair at slots 19 and 20.
     */
    public List<Integer> getYIOn() {
        Object obj = AdApi.getConfig(23);
        if (obj instanceof List) {
            List list = (List)obj;
            DebugLog.logLongMessage("getYIOn:"+new Gson().toJson(list));
            return list;
        }
        isAppPay();
        return WidgetHelperKt.loadIntList(null, WidgetHelperKt.decodeText(""));
    }

    public List<Integer> getYIOff() {
        Object obj = AdApi.getConfig(24);
        if (obj instanceof List) {
            List list = (List)obj;
            DebugLog.logLongMessage("getYIOff:"+new Gson().toJson(list));
            return list;
        }
        isAppPay();
        return WidgetHelperKt.loadIntList(null, WidgetHelperKt.decodeText(""));
    }

    /**
     * Named isYWPS but logs under the getYWPS prefix; slot 25, default true.
     */
    public boolean isYWPS() {
        Object obj = AdApi.getConfig(25);
        if (obj instanceof Boolean) {
            boolean value = ((Boolean)obj).booleanValue();
            DebugLog.logLongMessage("getYWPS:"+value);
            return value;
        }
        return true;
    }

    /**
     * Slot 26. On fallback, isAppPay is evaluated before the decoded text is parsed, so a set slot
     * 3 also produces its log line.
     */
    public int getYWPInterTime() {
        Object obj = AdApi.getConfig(26);
        if (obj instanceof Integer) {
            int value = ((Integer)obj).intValue();
            DebugLog.logLongMessage("getYWPInterTime:"+value);
            return value;
        }
        return Integer.valueOf(WidgetHelperKt.decodeText(!isAppPay() ? "" : ""));
    }

    /**
     * Slot 27 Integer, default parsed from decoded text.
     */
    public int getYDTInterTime() {
        Object obj = AdApi.getConfig(27);
        if (obj instanceof Integer) {
            int value = ((Integer)obj).intValue();
            DebugLog.logLongMessage("getYDTInterTime:"+value);
            return value;
        }
        return Integer.valueOf(WidgetHelperKt.decodeText(""));
    }

    /**
     * Slots 13 to 16 form one group of the same shape as slots 17 to 20 and 21 to 24: a switch
     * defaulting to true, an interval, and on and off lists.
     */
    public boolean getYCS() {
        Object obj = AdApi.getConfig(13);
        if (obj instanceof Boolean) {
            boolean value = ((Boolean)obj).booleanValue();
            DebugLog.logLongMessage("getYCS:"+value);
            return value;
        }
        return true;
    }

    public int getYCInterTime() {
        Object obj = AdApi.getConfig(14);
        if (obj instanceof Integer) {
            int value = ((Integer)obj).intValue();
            DebugLog.logLongMessage("getYCInterTime:"+value);
            return value;
        }
        return Integer.valueOf(WidgetHelperKt.decodeText(!isAppPay() ? "" : ""));
    }

    public List<Integer> getYCOn() {
        Object obj = AdApi.getConfig(15);
        if (obj instanceof List) {
            List list = (List)obj;
            DebugLog.logLongMessage("getYCOn:"+new Gson().toJson(list));
            return list;
        }
        isAppPay();
        return WidgetHelperKt.loadIntList(null, WidgetHelperKt.decodeText(""));
    }

    public List<Integer> getYCOff() {
        Object obj = AdApi.getConfig(16);
        if (obj instanceof List) {
            List list = (List)obj;
            DebugLog.logLongMessage("getYCOff:"+new Gson().toJson(list));
            return list;
        }
        isAppPay();
        return WidgetHelperKt.loadIntList(null, WidgetHelperKt.decodeText(""));
    }

    /**
     * Slots 9 to 12 hold a switch (default true), an interval, a delay and a rules list.
     */
    public boolean getYHS() {
        Object obj = AdApi.getConfig(9);
        if (obj instanceof Boolean) {
            boolean value = ((Boolean)obj).booleanValue();
            DebugLog.logLongMessage("getYHS:"+value);
            return value;
        }
        return true;
    }

    public int getYHInterTime() {
        Object obj = AdApi.getConfig(10);
        if (obj instanceof Integer) {
            int value = ((Integer)obj).intValue();
            DebugLog.logLongMessage("getYHInterTime:"+value);
            return value;
        }
        return Integer.valueOf(WidgetHelperKt.decodeText(""));
    }

    /**
     * Slot 11. A NumberFormatException from the fallback parse reaches the caller, since nothing
     * here catches it.
     */
    public int getYHDelayTime() {
        Object obj = AdApi.getConfig(11);
        if (obj instanceof Integer) {
            int value = ((Integer)obj).intValue();
            DebugLog.logLongMessage("getYHDelayTime:"+value);
            return value;
        }
        return Integer.valueOf(WidgetHelperKt.decodeText(""));
    }

    public List<Integer> getYHRules() {
        Object obj = AdApi.getConfig(12);
        if (obj instanceof List) {
            List list = (List)obj;
            DebugLog.logLongMessage("getYHRules:"+new Gson().toJson(list));
            return list;
        }
        isAppPay();
        return WidgetHelperKt.loadIntList(null, WidgetHelperKt.decodeText(""));
    }

    /**
     * Slot 31. Getters are not in slot order, so search by number when checking which slots are
     * taken.
     */
    public int getYDMInterTime() {
        Object obj = AdApi.getConfig(31);
        if (obj instanceof Integer) {
            int value = ((Integer)obj).intValue();
            DebugLog.logLongMessage("getYDMInterTime:"+value);
            return value;
        }
        return Integer.valueOf(WidgetHelperKt.decodeText(""));
    }

    /**
     * Slot 30 Integer with the decoded-text fallback.
     */
    public int getYTOTimeout() {
        Object obj = AdApi.getConfig(30);
        if (obj instanceof Integer) {
            int value = ((Integer)obj).intValue();
            DebugLog.logLongMessage("getYTOTimeout:"+value);
            return value;
        }
        return Integer.valueOf(WidgetHelperKt.decodeText(""));
    }

    /**
     * Slot 33 defaults to false, while isYWPS at slot 25 defaults to true.
     */
    public boolean isYWPSS() {
        Object obj = AdApi.getConfig(33);
        if (obj instanceof Boolean) {
            boolean value = ((Boolean)obj).booleanValue();
            DebugLog.logLongMessage("getYWPSS:"+value);
            return value;
        }
        return false;
    }

    /**
     * Slot 32. The fallback evaluates isAppPay before decoding, as in getYWPInterTime and
     * getYCInterTime.
     */
    public int getYRPInterTime() {
        Object obj = AdApi.getConfig(32);
        if (obj instanceof Integer) {
            int value = ((Integer)obj).intValue();
            DebugLog.logLongMessage("getYRPInterTime:"+value);
            return value;
        }
        return Integer.valueOf(WidgetHelperKt.decodeText(!isAppPay() ? "" : ""));
    }

    /**
     * Slot 34 logs under getYIsShow and defaults to true.
     */
    public boolean isYShown() {
        Object obj = AdApi.getConfig(34);
        if (obj instanceof Boolean) {
            boolean value = ((Boolean)obj).booleanValue();
            DebugLog.logLongMessage("getYIsShow:"+value);
            return value;
        }
        return true;
    }

    /**
     * Slot 35, default false. The log prefix is spelled isYProtocoStatus, which matters when
     * searching logs.
     */
    public boolean isYProtocolStatus() {
        Object obj = AdApi.getConfig(35);
        if (obj instanceof Boolean) {
            boolean value = ((Boolean)obj).booleanValue();
            DebugLog.logLongMessage("isYProtocoStatus:"+value);
            return value;
        }
        return false;
    }

    /**
     * Slot 36 logs under getYAS and defaults to true.
     */
    public boolean getYAppSwitch() {
        Object obj = AdApi.getConfig(36);
        if (obj instanceof Boolean) {
            boolean value = ((Boolean)obj).booleanValue();
            DebugLog.logLongMessage("getYAS:"+value);
            return value;
        }
        return true;
    }

    /**
     * Slot 37, default false.
     */
    public boolean getYDS() {
        Object obj = AdApi.getConfig(37);
        if (obj instanceof Boolean) {
            boolean value = ((Boolean)obj).booleanValue();
            DebugLog.logLongMessage("getYDS:"+value);
            return value;
        }
        return false;
    }

    /**
     * Slots 38 to 43 are read by the six isYTag getters; each logs its own prefix and defaults to
     * false.
     */
    public boolean isYTagApp() {
        Object obj = AdApi.getConfig(38);
        if (obj instanceof Boolean) {
            boolean value = ((Boolean)obj).booleanValue();
            DebugLog.logLongMessage("isYTagApp:"+value);
            return value;
        }
        return false;
    }

    public boolean isYTagDesktop() {
        Object obj = AdApi.getConfig(39);
        if (obj instanceof Boolean) {
            boolean value = ((Boolean)obj).booleanValue();
            DebugLog.logLongMessage("isYTagDesktop:"+value);
            return value;
        }
        return false;
    }

    public boolean isYTagIcon() {
        Object obj = AdApi.getConfig(40);
        if (obj instanceof Boolean) {
            boolean value = ((Boolean)obj).booleanValue();
            DebugLog.logLongMessage("isYTagIcon:"+value);
            return value;
        }
        return false;
    }

    public boolean isYTagInstall() {
        Object obj = AdApi.getConfig(41);
        if (obj instanceof Boolean) {
            boolean value = ((Boolean)obj).booleanValue();
            DebugLog.logLongMessage("isYTagInst:"+value);
            return value;
        }
        return false;
    }

    public boolean isYTagDeviceManage() {
        Object obj = AdApi.getConfig(42);
        if (obj instanceof Boolean) {
            boolean value = ((Boolean)obj).booleanValue();
            DebugLog.logLongMessage("isYTagDeviceMag:"+value);
            return value;
        }
        return false;
    }

    public boolean isYTagWallpaper() {
        Object obj = AdApi.getConfig(43);
        if (obj instanceof Boolean) {
            boolean value = ((Boolean)obj).booleanValue();
            DebugLog.logLongMessage("isYTagWallpaper:"+value);
            return value;
        }
        return false;
    }

    /**
     * Slot 44, default false.
     */
    public boolean isYPayChannelNative() {
        Object obj = AdApi.getConfig(44);
        if (obj instanceof Boolean) {
            boolean value = ((Boolean)obj).booleanValue();
            DebugLog.logLongMessage("isYPayChannelNative:"+value);
            return value;
        }
        return false;
    }

    /**
     * Slot 46 sits between 45 and 47, which getYInAppDownloadPath and getYKeyBehaviors read.
     */
    public boolean isYMarker() {
        Object obj = AdApi.getConfig(46);
        if (obj instanceof Boolean) {
            boolean value = ((Boolean)obj).booleanValue();
            DebugLog.logLongMessage("isYMarker:"+value);
            return value;
        }
        return false;
    }

    /**
     * Slot 45 String. The log prefix getYInAppDownLoaPath differs from the method name.
     */
    public String getYInAppDownloadPath() {
        Object obj = AdApi.getConfig(45);
        if (obj instanceof String) {
            String path = (String)obj;
            DebugLog.logLongMessage("getYInAppDownLoaPath:"+path);
            return path;
        }
        return "";
    }

    /**
     * Slot 28 Integer with the usual decoded-text fallback.
     */
    public int getYFWInterTime() {
        Object obj = AdApi.getConfig(28);
        if (obj instanceof Integer) {
            int value = ((Integer)obj).intValue();
            DebugLog.logLongMessage("getYFWInterTime:"+value);
            return value;
        }
        return Integer.valueOf(WidgetHelperKt.decodeText(""));
    }

    /**
     * Slot 29 Boolean, default false.
     */
    public boolean getYIHS() {
        Object obj = AdApi.getConfig(29);
        if (obj instanceof Boolean) {
            boolean value = ((Boolean)obj).booleanValue();
            DebugLog.logLongMessage("getYIHS:"+value);
            return value;
        }
        return false;
    }

    /**
     * Slots 48 to 50 are read together by getYKeyPackage, getYKeyDownloadUrl and this method. This
     * flag defaults to false and the two strings default to empty.
     */
    public boolean isYKeyDSuccess() {
        Object obj = AdApi.getConfig(50);
        if (obj instanceof Boolean) {
            boolean value = ((Boolean)obj).booleanValue();
            DebugLog.logLongMessage("getYKeyDSuccess:"+value);
            return value;
        }
        return false;
    }

    public String getYKeyDownloadUrl() {
        Object obj = AdApi.getConfig(49);
        if (obj instanceof String) {
            String url = (String)obj;
            DebugLog.logLongMessage("getYKeyDUrl:"+url);
            return url;
        }
        return "";
    }

    public String getYKeyPackage() {
        Object obj = AdApi.getConfig(48);
        if (obj instanceof String) {
            String pkg = (String)obj;
            DebugLog.logLongMessage("getYKeyPkg:"+pkg);
            return pkg;
        }
        return "";
    }

    /**
     * Slot 6 list with the shared loadIntList fallback; slots 5 to 8 and 53 are read by the
     * getYLight getters.
     */
    public List<Integer> getYLightLoops() {
        Object obj = AdApi.getConfig(6);
        if (obj instanceof List) {
            List list = (List)obj;
            DebugLog.logLongMessage("getYLightLoops:"+new Gson().toJson(list));
            return list;
        }
        isAppPay();
        return WidgetHelperKt.loadIntList(null, WidgetHelperKt.decodeText(""));
    }

    /**
     * Slot 7 Integer, logged under getYLightInterTime.
     */
    public int getYLightInterTime() {
        Object obj = AdApi.getConfig(7);
        if (obj instanceof Integer) {
            int value = ((Integer)obj).intValue();
            DebugLog.logLongMessage("getYLightInterTime:"+value);
            return value;
        }
        return Integer.valueOf(WidgetHelperKt.decodeText(""));
    }

    /**
     * Slot 8 switch, default true.
     */
    public boolean getYLightSwitch() {
        Object obj = AdApi.getConfig(8);
        if (obj instanceof Boolean) {
            boolean value = ((Boolean)obj).booleanValue();
            DebugLog.logLongMessage("getYLightSwitch:"+value);
            return value;
        }
        return true;
    }

    /**
     * Reads slot 53 but logs under the same getYLightInterTime prefix as slot 7, so the two values
     * look alike in the log.
     */
    public int getYLightInterval() {
        Object obj = AdApi.getConfig(53);
        if (obj instanceof Integer) {
            int value = ((Integer)obj).intValue();
            DebugLog.logLongMessage("getYLightInterTime:"+value);
            return value;
        }
        return Integer.valueOf(WidgetHelperKt.decodeText(""));
    }

    /**
     * Slot 5 list, with the same raw cast and fallback as the other list getters.
     */
    public List<Integer> getYLightTime() {
        Object obj = AdApi.getConfig(5);
        if (obj instanceof List) {
            List list = (List)obj;
            DebugLog.logLongMessage("getYLightTime:"+new Gson().toJson(list));
            return list;
        }
        isAppPay();
        return WidgetHelperKt.loadIntList(null, WidgetHelperKt.decodeText(""));
    }

    /**
     * Slot 52, logged with the prefix isYBjFileExistx; default false.
     */
    public boolean isYBjFileExist() {
        Object obj = AdApi.getConfig(52);
        if (obj instanceof Boolean) {
            boolean value = ((Boolean)obj).booleanValue();
            DebugLog.logLongMessage("isYBjFileExistx:"+value);
            return value;
        }
        return false;
    }

    /**
     * Slot 47 is the only slot read as a YPriceBean. Anything else, including an absent value,
     * returns null rather than an empty bean, so callers must null-check.
     */
    public YPriceBean getYKeyBehaviors() {
        Object obj = AdApi.getConfig(47);
        if (obj instanceof YPriceBean) {
            YPriceBean priBean = (YPriceBean)obj;
            DebugLog.logLongMessage("getYKeyBehaviors:"+new Gson().toJson(priBean));
            return priBean;
        }
        return null;
    }

    /**
     * Slot 51, default false. Slot 3 is a separate flag, and neither getter consults the other.
     */
    public boolean isYUserVip() {
        Object obj = AdApi.getConfig(51);
        if (obj instanceof Boolean) {
            boolean isUserVip = ((Boolean)obj).booleanValue();
            DebugLog.logLongMessage("isYUserVip:"+isUserVip);
            return isUserVip;
        }
        return false;
    }
}
