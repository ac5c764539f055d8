/*
 * Callback contract for app ID changes: onIdChanged may run on any thread and gets a Result whose
 * appId is fixed at construction and may be null.
 */
package app.analytics.core;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * AppID变化时的回调类
 */
public interface AppIdCallback {

    /**
     * Note: Result 为 AppID变化监听的上下文
     */
    @AnyThread
    void onIdChanged(@NonNull AppIdCallback.Result result);

    /**
     * AppId 变更后的回调类
     */
    final class Result {
        public final @Nullable
        String appId;

        public Result(@Nullable String appId) {
            this.appId = appId;
        }
    }
}
