/*
 * Static entry point for an analytics pipeline. init builds a ConfigStore from the InitConfig, an
 * ActivationState on top of it and an EventManager from both, then optionally registers a
 * PageTracker for activity lifecycle events. The getters read identifiers and header values from
 * the ActivationState. Before init they fall back to empty strings or null. Events, user info and
 * picker tasks go to the EventManager, mostly as messages on its handler. init must run first:
 * some methods return empty values before it, and others throw.
 */
package app.analytics.core;

import sdk.telemetry.request.http.HttpClient;
import analytics.event.ActivationState;
import analytics.event.AppInfo;
import app.analytics.event.AppLogDelegate;
import analytics.event.CallbackRegistry;
import analytics.event.ConfigStore;
import analytics.event.ContextUtils;
import analytics.event.EventManager;
import analytics.event.EventV3;
import analytics.event.IdLog;
import app.analytics.event.JsonValueReader;
import analytics.event.PageTracker;
import analytics.event.TimedTask;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.json.JSONObject;

public final class AppLog {
    /**
     * Set in init. It is volatile so that threads other than the initializing one see the finished
     * object.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile ConfigStore configStore;
    /**
     * Source of the device, session and header values read by the getters below. It stays null
     * until init.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile ActivationState paramStore;
    /**
     * Set in init under the class lock. A non-null value there marks init as already done.
     */
    public static Application application;
    public static volatile PageTracker lifecycleTracker;
    public static EventManager eventManager;
    public static boolean enabled = true;
    /**
     * Takes InitConfig.autoStart during init and is false before it. Nothing in this class sets it
     * again.
     */
    public static volatile boolean ready;
    public static volatile AppLogDelegate delegate;
    public static JsonConsumer traceListener;
    /**
     * 0 before init and 1 once its setup has run.
     */
    public static int initState = 0;

    /**
     * Every member is static, so building an instance does nothing but write a log entry.
     */
    public AppLog() {
        IdLog.log("U SHALL NOT PASS!", null);
    }

    /**
     * SDK入口
     */
    public static void init(@NonNull Context context, @NonNull InitConfig initConfig) {
        // Locking on the class keeps two concurrent callers from both seeing application as null.
        // A second call does nothing, even with a different config.
        synchronized (AppLog.class) {
            if (application == null) {
                IdLog.init(context, initConfig.getErrorLogger());
                IdLog.log("Inited Begin", null);

                application = (Application) context.getApplicationContext();

                // Order matters because each store takes the one built before it: first
                // ConfigStore, then ActivationState, then EventManager.
                configStore = new ConfigStore(application, initConfig);
                paramStore = new ActivationState(application, configStore);
                eventManager = new EventManager(application, configStore, paramStore);
                lifecycleTracker = new PageTracker(initConfig.getLogger());

                // The lifecycle tracker is registered only when autoTrack is true, which is the
                // default.
                if (initConfig.isAutoTrack()) {
                    application.registerActivityLifecycleCallbacks(lifecycleTracker);
                }

                // 通过反射初始化安全助手，类不存在时忽略
                try {
                    // A missing class or any failure in the reflective call is swallowed, so init
                    // carries on without the helper.
                    Class<?> clazz = Class.forName("com.bytedance.applog.metasec.AppLogSecHelper");
                    Method method = clazz.getDeclaredMethod("init", Context.class);
                    method.setAccessible(true);
                    method.invoke(null, context);
                } catch (Exception ignore) {
                }

                initState = 1;
                ready = initConfig.isAutoStart();
                IdLog.log("Inited End", null);
            }
        }
    }

    /**
     * 配置快照，始终返回 null
     */
    public static AppInfo getConfigSnapshot() {
        return null;
    }

    /**
     * 获取SDK运行时上下文
     */
    public static Context getContext() {
        return application;
    }

    /**
     * 是否启用
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * 获取初始化配置
     */
    public static InitConfig getInitConfig() {
        // Returns null before init.
        return configStore != null ? configStore.initConfig : null;
    }

    public static HttpClient getHttpClient() {
        // Call only after init(). configStore is dereferenced here without a null check.
        return configStore.initConfig.getHttpClient();
    }

    public static String getDeviceId() {
        if (paramStore != null) {
            return paramStore.getDeviceId();
        }
        return "";
    }

    public static String getAid() {
        if (paramStore != null) {
            // optString is used, so a missing key gives an empty string, not null.
            return paramStore.headerData.optString("aid", "");
        }
        return "";
    }

    public static String getUdid() {
        if (paramStore != null) {
            return paramStore.headerData.optString("udid", "");
        }
        return "";
    }

    public static String getSessionId() {
        if (paramStore != null) {
            return paramStore.getSessionId();
        }
        return "";
    }

    @Nullable
    public static <T> T getValue(String key, T def, Class<T> valueType) {
        if (paramStore != null) {
            return JsonValueReader.getValue(paramStore.headerData, key, def, valueType);
        } else {
            return null;
        }
    }

    public static String getAbSdkVersion() {
        if (paramStore != null) {
            // abFromHeader picks the source: the header's ab_sdk_version, or else the ConfigStore
            // value. The method returns null before init.
            if (paramStore.abFromHeader) return paramStore.headerData.optString("ab_sdk_version", "");
            else {
                String abSdkVersion = "";
                ConfigStore state = paramStore.configStore;
                if (state != null) {
                    abSdkVersion = state.getAbSdkVersion();
                }
                return abSdkVersion;
            }
        } else {
            return null;
        }
    }

    public static String getSessionKey() {
        if (paramStore != null) {
            return paramStore.getSessionKey();
        }
        return "";
    }

    public static boolean isStarted() {
        return paramStore.isStarted();
    }

    public static boolean isReady() {
        return ready;
    }

    /**
     * 获取所有属性
     */
    @Nullable
    public static JSONObject getHeader() {
        if (paramStore != null) {
            return paramStore.getHeader();
        } else {
            // The RuntimeException is passed only so its stack trace points at the caller that ran
            // before init. Nothing is thrown.
            IdLog.log("U SHALL NOT PASS!", new RuntimeException("init come first"));
            return null;
        }
    }

    /**
     * 设置用户信息
     */
    public static void setUserInfo(boolean userUnique, String userInfo) {
        if (eventManager != null) {
            // Removing pending message 15 first leaves only the latest request queued. For
            // example, two quick calls leave just the second call's [userUnique, userInfo] pair
            // waiting to be handled.
            eventManager.handler.removeMessages(15);
            eventManager.handler.obtainMessage(15, new Object[]{userUnique, userInfo}).sendToTarget();
        }
    }

    /**
     * 简单事件上送
     */
    public static void onEvent(@NonNull String event, @Nullable Bundle params) {
        JSONObject json = null;
        if (params != null) {
            try {
                // An empty Bundle, like a null one, leaves json null, so the event is sent with no
                // params.
                if (!params.isEmpty()) {
                    json = new JSONObject();
                    for (String key : params.keySet()) {
                        // If put throws partway through, the error is logged and the keys already
                        // copied are still sent.
                        json.put(key, params.get(key));
                    }
                }
            } catch (Throwable e) {
                IdLog.log("U SHALL NOT PASS!", e);
            }
        }

        onEventJson(event, json);
    }

    /**
     * 事件入队上报
     */
    public static void onEventJson(@NonNull String event, @Nullable JSONObject params) {
        // TextUtils.isEmpty also catches null, so a null or empty name is logged and the event is
        // dropped.
        if (TextUtils.isEmpty(event)) {
            IdLog.log("event name is empty", null);
            return;
        }

        // Params are turned into their JSON text here, and null params stay null.
        EventManager.enqueue(new EventV3(event, false, params != null ? params.toString() : null));
    }

    /**
     * 设置是否启用
     */
    public static void setEnabled(boolean enable) {
        // Only stores the flag that isEnabled returns.
        enabled = enable;
    }

    /**
     * 卡槽设置
     */
    public static void setSimSerialNumberEnabled(boolean enabled) {
        // Unlike the getters, this method throws before init.
        if (paramStore == null) throw new IllegalStateException("Applog还未init()");
        paramStore.simSerialNumberEnabled = enabled;
        // sim_serial_number is written as null only while not started. Once started, only the flag
        // changes.
        if (!paramStore.isStarted()) {
            paramStore.putParam("sim_serial_number", null);
        }
    }

    /**
     * 设置 tracer_data
     */
    public static void setTracerData(JSONObject tracerData) {
        if (paramStore != null) {
            // Before init the call is ignored without any log.
            paramStore.putParam("tracer_data", tracerData);
        }
    }

    /**
     * 通过反射启动 DomSender
     */
    public static void startDomPicker(String tracerData) {
        if (eventManager != null) {
            // If a previous picker exists, its flag is set before it is replaced.
            TimedTask oldPicker = eventManager.domPicker;
            if (oldPicker != null) {
                oldPicker.flag = true;
            }

            try {
                Class<?> clazz = Class.forName("com.bytedance.applog.picker.DomSender");
                Constructor<?> constructor = clazz.getConstructor(EventManager.class, String.class);
                HandlerThread thread = new HandlerThread("bd_tracker_d");
                thread.start();
                // domPicker changes only if the class loads and construction succeeds. On any
                // exception the field keeps the old picker, now flagged, and the error is logged.
                eventManager.domPicker = (TimedTask) constructor.newInstance(EventManager.instance, tracerData);
                // Message 9 hands the new picker to the EventManager's handler.
                eventManager.handler.sendMessage(
                        eventManager.handler.obtainMessage(9, eventManager.domPicker)
                );
            } catch (Exception e) {
                IdLog.log("U SHALL NOT PASS!", e);
            }
        }
    }

    /**
     * 监听接口
     */
    public static JsonConsumer getTraceListener() {
        return traceListener;
    }

    /**
     * 注册AppID变更回调
     *
     * @param callback AppID变化的监听器
     */
    @AnyThread
    public static void setAppIdCallback(@Nullable AppIdCallback callback) {
        CallbackRegistry.register(callback);
    }

    /**
     * 立即上报
     */
    public static void flush() {
        if (eventManager != null) {
            // Does nothing before init.
            eventManager.flush(null, true);
        }
    }

    /**
     * 检查权限
     */
    public static boolean checkPermission(Context context) {
        return ContextUtils.checkPermission(context);
    }
}
