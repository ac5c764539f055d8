package app.ad.cache;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import app.listener.WidgetHelperKt;

import com.talrevo.base.mode.YBean;
import com.talrevo.base.mode.YConfigs;
import com.talrevo.base.mode.YPriceBean;
import com.talrevo.base.yuts.YMmkvUtils;

import java.util.List;

public final class AppSettings {
    public static final Companion companion = new Companion(null);
    public static final Lazy<AppSettings> instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceFactory.INSTANCE);

    public AppSettings() {
    }

    public AppSettings(DefaultConstructorMarker marker) {
        this();
    }

    public static final Lazy<AppSettings> getLazyInstance() {
        return instanceLazy;
    }

    public static final AppSettings instance() {
        return companion.getInstance();
    }

    public final boolean isAlldSumEnabled() {
        return YMmkvUtils.getInt("alld_sum_switch", Integer.parseInt(WidgetHelperKt.decodeText(""))) == Integer.parseInt(WidgetHelperKt.decodeText(""));
    }

    public final YBean getBean(String positionId) {
        Intrinsics.checkNotNullParameter(positionId, "positionId");
        return PositionCache.instance.findByPositionId(positionId);
    }

    public final void setChargeInterTime(int value) {
        YMmkvUtils.set("charge_inter_time", value);
    }

    public final void saveAppConfig(YConfigs config) {
        Intrinsics.checkNotNullParameter(config, "config");
        String appSource = config.getAppSource();
        if (appSource == null) {
            appSource = "";
        }
        YMmkvUtils.set("app_source", appSource);
        String appPackage = config.getAppPackage();
        if (appPackage == null) {
            appPackage = "";
        }
        YMmkvUtils.set("app_package", appPackage);
        Integer appType = config.getAppType();
        YMmkvUtils.set("app_type", appType != null ? appType.intValue() : 0);
        String appChannel = config.getAppChannel();
        if (appChannel == null) {
            appChannel = "";
        }
        YMmkvUtils.set("app_channel", appChannel);
        String appVersion = config.getAppVersion();
        if (appVersion == null) {
            appVersion = "";
        }
        YMmkvUtils.set("app_version", appVersion);
        String appUid = config.getAppUid();
        if (appUid == null) {
            appUid = "";
        }
        YMmkvUtils.set("app_uid", appUid);
        Boolean isDebug = config.isDebug();
        YMmkvUtils.set("app_is_debug", isDebug != null ? isDebug.booleanValue() : false);
        String clazzName = config.getClazzName();
        if (clazzName == null) {
            clazzName = "";
        }
        YMmkvUtils.set("app_clazz_name", clazzName);
    }

    public final void setAppUserVip(boolean z) {
        YMmkvUtils.set("app_user_vip", z);
    }

    public final void setKeyBehaviors(YPriceBean priceBean) {
        Intrinsics.checkNotNullParameter(priceBean, "priceBean");
        YMmkvUtils.setParcelable("key_behaviors", priceBean);
    }

    public final void setChargeSwitch(int value) {
        YMmkvUtils.set("charge_switch", value);
    }

    public final void setChargeOffRules(String rules) {
        Intrinsics.checkNotNullParameter(rules, "int");
        YMmkvUtils.set("charge_off_rules", rules);
    }

    public final String getAppSource() {
        String string = YMmkvUtils.getString("app_source");
        Intrinsics.checkNotNullExpressionValue(string, "YMmkvUtils.getString(YConstants.APP_SOURCE)");
        return string;
    }

    public final void setDeviceInterTime(int value) {
        YMmkvUtils.set("device_inter_time", value);
    }

    public final void setChargeOnRules(String rules) {
        Intrinsics.checkNotNullParameter(rules, "int");
        YMmkvUtils.set("charge_on_rules", rules);
    }

    public final void setDownSwitch(int value) {
        YMmkvUtils.set("down_switch", value);
    }

    public final int getChargeInterTime() {
        return YMmkvUtils.getInt("charge_inter_time", Integer.parseInt(WidgetHelperKt.decodeText(getAppType() == 0 ? "" : "")));
    }

    public final void setHomeRules(String rules) {
        Intrinsics.checkNotNullParameter(rules, "rules");
        YMmkvUtils.set("home_rules", rules);
    }

    public final List<Integer> getChargeOffRules() {
        String string = YMmkvUtils.getString("charge_off_rules");
        return (string == null || string.length() == 0) ? WidgetHelperKt.loadIntList(null, WidgetHelperKt.decodeText(getAppType() == 0 ? "" : "")) : WidgetHelperKt.loadIntList("charge_off_rules", null);
    }

    public final void setLoadOffRules(String rules) {
        Intrinsics.checkNotNullParameter(rules, "int");
        YMmkvUtils.set("load_off_rules", rules);
    }

    public final void setDesktopInterTime(int value) {
        YMmkvUtils.set("desktop_inter_time", value);
    }

    public final List<Integer> getChargeOnRules() {
        String string = YMmkvUtils.getString("charge_on_rules");
        return (string == null || string.length() == 0) ? WidgetHelperKt.loadIntList(null, WidgetHelperKt.decodeText(getAppType() == 0 ? "" : "")) : WidgetHelperKt.loadIntList("charge_on_rules", null);
    }

    public final boolean isChargeSwitchOn() {
        return YMmkvUtils.getInt("charge_switch", Integer.parseInt(WidgetHelperKt.decodeText(""))) == Integer.parseInt(WidgetHelperKt.decodeText(""));
    }

    public final void setLoadOnRules(String rules) {
        Intrinsics.checkNotNullParameter(rules, "int");
        YMmkvUtils.set("load_on_rules", rules);
    }

    public final void setDeviceManagerNum(int value) {
        YMmkvUtils.set("device_manager_num", value);
    }

    public final void setFloatInterTime(int value) {
        YMmkvUtils.set("float_inter_time", value);
    }

    public final void setInAppDownloadPath(String inApp) {
        Intrinsics.checkNotNullParameter(inApp, "inApp");
        YMmkvUtils.set("in_app_downloa_path", inApp);
    }

    public final void setHomeDelayTime(int value) {
        YMmkvUtils.set("home_delay_time", value);
    }

    public final String getAppChannel() {
        String string = YMmkvUtils.getString("app_channel");
        Intrinsics.checkNotNullExpressionValue(string, "YMmkvUtils.getString(YConstants.APP_CHANNEL)");
        return string;
    }

    public final void setJhCount(String count) {
        Intrinsics.checkNotNullParameter(count, "count");
        Log.e("dst:", "setJhcount =" + count);
        YMmkvUtils.set("jh_count", Integer.parseInt(count));
    }

    public final void setHomeInterTime(int value) {
        YMmkvUtils.set("home_inter_time", value);
    }

    public final String getAppClazzName() {
        String string = YMmkvUtils.getString("app_clazz_name");
        Intrinsics.checkNotNullExpressionValue(string, "YMmkvUtils.getString(YConstants.APP_CLAZZ_NAME)");
        return string;
    }

    public final void setLightLoops(String loops) {
        Intrinsics.checkNotNullParameter(loops, "loops");
        YMmkvUtils.set("light_loops", loops);
    }

    public final int getDeviceInterTime() {
        return YMmkvUtils.getInt("device_inter_time", Integer.parseInt(WidgetHelperKt.decodeText("")));
    }

    public final void setInterOffRules(String rules) {
        Intrinsics.checkNotNullParameter(rules, "int");
        YMmkvUtils.set("inter_off_rules", rules);
    }

    public final void setOaid(String oaid) {
        Intrinsics.checkNotNullParameter(oaid, "oaid");
        YMmkvUtils.set("", oaid);
    }

    public final void setHomeSwitch(int value) {
        YMmkvUtils.set("home_switch", value);
    }

    public final void setLightTime(String times) {
        Intrinsics.checkNotNullParameter(times, "times");
        YMmkvUtils.set("light_time", times);
    }

    public final void setHasTagApp(int value) {
        YMmkvUtils.set("hasTagApp", value);
    }

    public final boolean isDownSwitchOn() {
        return YMmkvUtils.getInt("down_switch", Integer.parseInt(WidgetHelperKt.decodeText(""))) == Integer.parseInt(WidgetHelperKt.decodeText(""));
    }

    public final int getDesktopInterTime() {
        return YMmkvUtils.getInt("desktop_inter_time", Integer.parseInt(WidgetHelperKt.decodeText("")));
    }

    public final void setAppUid(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        YMmkvUtils.set("app_uid", uid);
    }

    public final void setHasTagDesktop(int value) {
        YMmkvUtils.set("hasTagDesktop", value);
    }

    public final int getDeviceManagerNum() {
        return YMmkvUtils.getInt("device_manager_num", Integer.parseInt(WidgetHelperKt.decodeText("")));
    }

    public final void setHasTagDeviceMag(int value) {
        YMmkvUtils.set("hasTagDeviceMag", value);
    }

    public final String getFingerprint() {
        String string = YMmkvUtils.getString("fingerprint", "");
        Intrinsics.checkNotNullExpressionValue(string, "YMmkvUtils.getString(YConstants.FINGERPRINT,\"\")");
        return string;
    }

    public final void setHasTagIcon(int value) {
        YMmkvUtils.set("hasTagIcon", value);
    }

    public final int getFloatInterTime() {
        return YMmkvUtils.getInt("float_inter_time", Integer.parseInt(WidgetHelperKt.decodeText("")));
    }

    public final void setInterOnRules(String rules) {
        Intrinsics.checkNotNullParameter(rules, "int");
        YMmkvUtils.set("inter_on_rules", rules);
    }

    public final void setHasTagInst(int value) {
        YMmkvUtils.set("hasTagInst", value);
    }

    public final void setHasTagWallpaper(int value) {
        YMmkvUtils.set("hasTagWallpaper", value);
    }

    public final int getHomeInterTime() {
        return YMmkvUtils.getInt("home_inter_time", Integer.parseInt(WidgetHelperKt.decodeText("")));
    }

    public final void setIconHideSwitch(int value) {
        YMmkvUtils.set("icon_hide_switch", value);
    }

    public final List<Integer> getHomeRules() {
        String string = YMmkvUtils.getString("home_rules");
        return (string == null || string.length() == 0) ? WidgetHelperKt.loadIntList(null, WidgetHelperKt.decodeText(getAppType() == 0 ? "" : "")) : WidgetHelperKt.loadIntList("home_rules", null);
    }

    public final void setLoadInterTime(int value) {
        YMmkvUtils.set("load_inter_time", value);
    }

    public final void setLoadSwitch(int value) {
        YMmkvUtils.set("load_switch", value);
    }

    public final boolean isHomeSwitchOn() {
        return YMmkvUtils.getInt("home_switch", Integer.parseInt(WidgetHelperKt.decodeText(""))) == Integer.parseInt(WidgetHelperKt.decodeText(""));
    }

    public final int getHasTagApp() {
        return YMmkvUtils.getInt("hasTagApp");
    }

    public final void setIsMarker(int value) {
        YMmkvUtils.set("isMarker", value);
    }

    public final int getHasTagDesktop() {
        return YMmkvUtils.getInt("hasTagDesktop");
    }

    public final int getHasTagDeviceMag() {
        return YMmkvUtils.getInt("hasTagDeviceMag");
    }

    public final void setIsshowSumSwitch(int value) {
        YMmkvUtils.set("isshow_sum_switch", value);
    }

    public final void setLightInterTime(int value) {
        YMmkvUtils.set("light_inter_time", value);
    }

    public final int getHasTagIcon() {
        return YMmkvUtils.getInt("hasTagIcon");
    }

    public final boolean isWallPaperSwitchOn() {
        return YMmkvUtils.getInt("wall_paper_switch", Integer.parseInt(WidgetHelperKt.decodeText(""))) == Integer.parseInt(WidgetHelperKt.decodeText(""));
    }

    public final String getKeyPkg() {
        return YMmkvUtils.getString("key_pkg");
    }

    public final boolean isIsshowSumSwitchOn() {
        return YMmkvUtils.getInt("isshow_sum_switch", Integer.parseInt(WidgetHelperKt.decodeText(""))) == Integer.parseInt(WidgetHelperKt.decodeText(""));
    }

    public final int getIsMarker() {
        return YMmkvUtils.getInt("isMarker");
    }

    public final void setRegistInterTime(int value) {
        YMmkvUtils.set("regist_inter_time", value);
    }

    public final void setTimeoutTime(int value) {
        YMmkvUtils.set("timeout_time", value);
    }

    public final void setInterInterTime(int value) {
        YMmkvUtils.set("inter_inter_time", value);
    }

    public final int getJhCount() {
        Log.e("dst:", "getJhcount =" + YMmkvUtils.getInt("jh_count", 0));
        return YMmkvUtils.getInt("jh_count", 0);
    }

    public final YPriceBean getKeyBehaviors() {
        return YMmkvUtils.getParcelable("key_behaviors", YPriceBean.class);
    }

    public final void setWallPaperInterTime(int value) {
        YMmkvUtils.set("wall_paper_inter_time", value);
    }

    public final Boolean getKeyDownSuccess() {
        return YMmkvUtils.getBoolean("key_down_success");
    }

    public final String getKeyDurl() {
        return YMmkvUtils.getString("key_durl");
    }

    public final void setInterSwitch(int value) {
        YMmkvUtils.set("inter_switch", value);
    }

    public final int getNoTagDeviceMag() {
        return YMmkvUtils.getInt("noTagDeviceMag");
    }

    public final List<Integer> getLightTimeRules() {
        String string = YMmkvUtils.getString("light_time");
        return (string == null || string.length() == 0) ? WidgetHelperKt.loadIntList(null, WidgetHelperKt.decodeText(getAppType() == 0 ? "" : "")) : WidgetHelperKt.loadIntList("light_time", null);
    }

    public final int getLightInterTime() {
        return YMmkvUtils.getInt("light_inter_time", Integer.parseInt(WidgetHelperKt.decodeText("")));
    }

    public final int getNoTagApp() {
        return YMmkvUtils.getInt("noTagApp");
    }

    public final int getNoTagInst() {
        return YMmkvUtils.getInt("noTagInst");
    }

    public final int getNoTagIcon() {
        return YMmkvUtils.getInt("noTagIcon");
    }

    public final int getNoTagWallpaper() {
        return YMmkvUtils.getInt("noTagWallpaper");
    }

    public final String getOaid() {
        String string = YMmkvUtils.getString("");
        Intrinsics.checkNotNullExpressionValue(string, "YMmkvUtils.getString(YConstants.OAID)");
        return string;
    }

    public final int getRegistFirstTime() {
        return YMmkvUtils.getInt("regist_first_time", Integer.parseInt(WidgetHelperKt.decodeText(getAppType() == 0 ? "" : "")));
    }

    public final String getAppPackage() {
        String string = YMmkvUtils.getString("app_package");
        Intrinsics.checkNotNullExpressionValue(string, "YMmkvUtils.getString(YConstants.APP_PACKAGE)");
        return string;
    }

    public final int getRegistInterTime() {
        return YMmkvUtils.getInt("regist_inter_time", Integer.parseInt(WidgetHelperKt.decodeText(getAppType() == 0 ? "" : "")));
    }

    public final void setWallPaperSwitch(int value) {
        YMmkvUtils.set("wall_paper_switch", value);
    }

    public final String getAppVersion() {
        String string = YMmkvUtils.getString("app_version");
        Intrinsics.checkNotNullExpressionValue(string, "YMmkvUtils.getString(YConstants.APP_VERSION)");
        return string;
    }

    public final int getTimeoutTime() {
        return YMmkvUtils.getInt("timeout_time", Integer.parseInt(WidgetHelperKt.decodeText("")));
    }

    public final int getAppType() {
        return YMmkvUtils.getInt("app_type");
    }

    public final String getAppUid() {
        String string = YMmkvUtils.getString("app_uid");
        Intrinsics.checkNotNullExpressionValue(string, "YMmkvUtils.getString(YConstants.APP_UID)");
        return string;
    }

    public final boolean isLightBsSwitchOn() {
        return YMmkvUtils.getInt("light_bs_switch", Integer.parseInt(WidgetHelperKt.decodeText(""))) == Integer.parseInt(WidgetHelperKt.decodeText(""));
    }

    public final boolean isAppUserVip() {
        return YMmkvUtils.getBoolean("app_user_vip", false);
    }

    public final int getInterInterTime() {
        return YMmkvUtils.getInt("inter_inter_time", Integer.parseInt(WidgetHelperKt.decodeText("")));
    }

    public final List<Integer> getInterOffRules() {
        String string = YMmkvUtils.getString("inter_off_rules");
        return (string == null || string.length() == 0) ? WidgetHelperKt.loadIntList(null, WidgetHelperKt.decodeText(getAppType() == 0 ? "" : "")) : WidgetHelperKt.loadIntList("inter_off_rules", null);
    }

    public final List<Integer> getLightLoops() {
        String string = YMmkvUtils.getString("light_loops");
        return (string == null || string.length() == 0) ? WidgetHelperKt.loadIntList(null, WidgetHelperKt.decodeText(getAppType() == 0 ? "" : "")) : WidgetHelperKt.loadIntList("light_loops", null);
    }

    public final List<Integer> getInterOnRules() {
        String string = YMmkvUtils.getString("inter_on_rules");
        return (string == null || string.length() == 0) ? WidgetHelperKt.loadIntList(null, WidgetHelperKt.decodeText(getAppType() == 0 ? "" : "")) : WidgetHelperKt.loadIntList("inter_on_rules", null);
    }

    public final int getWallPaperInterTime() {
        return YMmkvUtils.getInt("wall_paper_inter_time", Integer.parseInt(WidgetHelperKt.decodeText(getAppType() == 0 ? "" : "")));
    }

    // With the agreement accepted only the "no tag" value counts; otherwise the marker state picks the "has tag" or "no tag" value.
    public final boolean isAgreementValidDeviceMag() {
        if (YMmkvUtils.getBoolean("isAgreement")) {
            if (getNoTagDeviceMag() == Integer.parseInt(WidgetHelperKt.decodeText(""))) {
                return true;
            }
        } else if (((WidgetHelperKt.hasStorageFile() || getIsMarker() == Integer.parseInt(WidgetHelperKt.decodeText(""))) && getHasTagDeviceMag() == Integer.parseInt(WidgetHelperKt.decodeText(""))) || (!WidgetHelperKt.hasStorageFile() && getIsMarker() != Integer.parseInt(WidgetHelperKt.decodeText("")) && getNoTagDeviceMag() == Integer.parseInt(WidgetHelperKt.decodeText("")))) {
            return true;
        }
        return false;
    }

    public final boolean isAgreementValidLight() {
        if (YMmkvUtils.getBoolean("isAgreement")) {
            if (getNoTagApp() == Integer.parseInt(WidgetHelperKt.decodeText(""))) {
                return true;
            }
        } else if (((WidgetHelperKt.hasStorageFile() || getIsMarker() == Integer.parseInt(WidgetHelperKt.decodeText(""))) && getHasTagApp() == Integer.parseInt(WidgetHelperKt.decodeText(""))) || (!WidgetHelperKt.hasStorageFile() && getIsMarker() != Integer.parseInt(WidgetHelperKt.decodeText("")) && getNoTagApp() == Integer.parseInt(WidgetHelperKt.decodeText("")))) {
            return true;
        }
        return false;
    }

    public final boolean isWallPaperSumSwitchOn() {
        String string = YMmkvUtils.getString("wall_paper_sum_switch", WidgetHelperKt.decodeText(""));
        return Intrinsics.areEqual(string, WidgetHelperKt.decodeText(""));
    }

    public final boolean isAgreementValidDesktop() {
        if (YMmkvUtils.getBoolean("isAgreement")) {
            if (getNoTagDesktop() == Integer.parseInt(WidgetHelperKt.decodeText(""))) {
                return true;
            }
        } else if (((WidgetHelperKt.hasStorageFile() || getIsMarker() == Integer.parseInt(WidgetHelperKt.decodeText(""))) && getHasTagDesktop() == Integer.parseInt(WidgetHelperKt.decodeText(""))) || (!WidgetHelperKt.hasStorageFile() && getIsMarker() != Integer.parseInt(WidgetHelperKt.decodeText("")) && getNoTagDesktop() == Integer.parseInt(WidgetHelperKt.decodeText("")))) {
            return true;
        }
        return false;
    }

    public final boolean isPayChannelOn() {
        int i = YMmkvUtils.getInt("pay_channel", Integer.parseInt(WidgetHelperKt.decodeText("")));
        int parseInt = Integer.parseInt(WidgetHelperKt.decodeText(""));
        return i == parseInt;
    }

    public final boolean isAgreementValidWallpaper() {
        if (YMmkvUtils.getBoolean("isAgreement")) {
            if (getNoTagWallpaper() == Integer.parseInt(WidgetHelperKt.decodeText(""))) {
                return true;
            }
        } else if (((WidgetHelperKt.hasStorageFile() || getIsMarker() == Integer.parseInt(WidgetHelperKt.decodeText(""))) && getHasTagWallpaper() == Integer.parseInt(WidgetHelperKt.decodeText(""))) || (!WidgetHelperKt.hasStorageFile() && getIsMarker() != Integer.parseInt(WidgetHelperKt.decodeText("")) && getNoTagWallpaper() == Integer.parseInt(WidgetHelperKt.decodeText("")))) {
            return true;
        }
        return false;
    }

    public final boolean isAgreementValidIcon() {
        if (YMmkvUtils.getBoolean("isAgreement")) {
            if (getNoTagIcon() == Integer.parseInt(WidgetHelperKt.decodeText(""))) {
                return true;
            }
        } else if (((WidgetHelperKt.hasStorageFile() || getIsMarker() == Integer.parseInt(WidgetHelperKt.decodeText(""))) && getHasTagIcon() == Integer.parseInt(WidgetHelperKt.decodeText(""))) || (!WidgetHelperKt.hasStorageFile() && getIsMarker() != Integer.parseInt(WidgetHelperKt.decodeText("")) && getNoTagIcon() == Integer.parseInt(WidgetHelperKt.decodeText("")))) {
            return true;
        }
        return false;
    }

    public final boolean isAppDebug() {
        return YMmkvUtils.getBoolean("app_is_debug");
    }

    public final int getNoTagDesktop() {
        return YMmkvUtils.getInt("noTagDesktop");
    }

    public final boolean isAgreementValidInst() {
        if (YMmkvUtils.getBoolean("isAgreement")) {
            if (getNoTagInst() == Integer.parseInt(WidgetHelperKt.decodeText(""))) {
                return true;
            }
        } else if (((WidgetHelperKt.hasStorageFile() || getIsMarker() == Integer.parseInt(WidgetHelperKt.decodeText(""))) && getHasTagInst() == Integer.parseInt(WidgetHelperKt.decodeText(""))) || (!WidgetHelperKt.hasStorageFile() && getIsMarker() != Integer.parseInt(WidgetHelperKt.decodeText("")) && getNoTagInst() == Integer.parseInt(WidgetHelperKt.decodeText("")))) {
            return true;
        }
        return false;
    }

    public final void setRegistFirstTime(int value) {
        YMmkvUtils.set("regist_first_time", value);
    }

    public final boolean isProtocolStatusOn() {
        return YMmkvUtils.getInt("key_protoco_status", Integer.parseInt(WidgetHelperKt.decodeText(""))) == Integer.parseInt(WidgetHelperKt.decodeText(""));
    }

    public final boolean isInterSwitchOn() {
        return YMmkvUtils.getInt("inter_switch", Integer.parseInt(WidgetHelperKt.decodeText(""))) == Integer.parseInt(WidgetHelperKt.decodeText(""));
    }

    public final boolean isMarkerOrBypass() {
        return WidgetHelperKt.hasStorageFile() || getIsMarker() == Integer.parseInt(WidgetHelperKt.decodeText(""));
    }

    public final int getHomeDelayTime() {
        return YMmkvUtils.getInt("home_delay_time", Integer.parseInt(WidgetHelperKt.decodeText("")));
    }

    public final void setNoTagApp(int value) {
        YMmkvUtils.set("noTagApp", value);
    }

    public final int getHasTagWallpaper() {
        return YMmkvUtils.getInt("hasTagWallpaper");
    }

    public final void setNoTagDesktop(int value) {
        YMmkvUtils.set("noTagDesktop", value);
    }

    public final void setNoTagDeviceMag(int value) {
        YMmkvUtils.set("noTagDeviceMag", value);
    }

    public final List<Integer> getLoadOffRules() {
        String string = YMmkvUtils.getString("load_off_rules");
        return (string == null || string.length() == 0) ? WidgetHelperKt.loadIntList(null, WidgetHelperKt.decodeText(getAppType() == 0 ? "" : "")) : WidgetHelperKt.loadIntList("load_off_rules", null);
    }

    public final void setNoTagIcon(int value) {
        YMmkvUtils.set("noTagIcon", value);
    }

    public final boolean isIconHideSwitchOn() {
        return YMmkvUtils.getInt("icon_hide_switch", Integer.parseInt(WidgetHelperKt.decodeText(""))) == Integer.parseInt(WidgetHelperKt.decodeText(""));
    }

    public final String getInAppDownloadPath() {
        String string = YMmkvUtils.getString("in_app_downloa_path");
        Intrinsics.checkNotNullExpressionValue(string, "YMmkvUtils.getString(YCo…ants.IN_APP_DOWNLOA_PATH)");
        return string;
    }

    public final void setPayChannel(int i) {
        YMmkvUtils.set("pay_channel", i);
    }

    public final boolean isLoadSwitchOn() {
        return YMmkvUtils.getInt("load_switch", Integer.parseInt(WidgetHelperKt.decodeText(""))) == Integer.parseInt(WidgetHelperKt.decodeText(""));
    }

    public final void setLightBsSwitch(int value) {
        YMmkvUtils.set("light_bs_switch", value);
    }

    public final void setNoTagInst(int value) {
        YMmkvUtils.set("noTagInst", value);
    }

    public final List<Integer> getLoadOnRules() {
        String string = YMmkvUtils.getString("load_on_rules");
        return (string == null || string.length() == 0) ? WidgetHelperKt.loadIntList(null, WidgetHelperKt.decodeText(getAppType() == 0 ? "" : "")) : WidgetHelperKt.loadIntList("load_on_rules", null);
    }

    public final void setNoTagWallpaper(int value) {
        YMmkvUtils.set("noTagWallpaper", value);
    }

    public final int getLoadInterTime() {
        return YMmkvUtils.getInt("load_inter_time", Integer.parseInt(WidgetHelperKt.decodeText("")));
    }

    public final void setProtocolStatus(int value) {
        YMmkvUtils.set("key_protoco_status", value);
    }

    public final int getHasTagInst() {
        return YMmkvUtils.getInt("hasTagInst");
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AppSettings getInstance() {
            return AppSettings.getLazyInstance().getValue();
        }
    }
}
