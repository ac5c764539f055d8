/*
 * Launches one of two activities from an Application context, first parking the drawable resource
 * and callback in static fields that any later launch overwrites.
 */
package app.ui;

import app.ad.util.AdCallback;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.DrawableRes;

import com.talrevo.base.ypaper.Y1;
import com.talrevo.base.ypaper.Y2;

public class ActivityLauncher {
    public static AdCallback callback;
    @DrawableRes
    public static int drawableRes;

    @SuppressLint("WrongConstant")
    public static void startSplash(Application ctx, @DrawableRes int drawableRes, AdCallback callback) {
        // Static, so both launch methods share these values and they remain set after the caller
        // returns.
        ActivityLauncher.drawableRes = drawableRes;
        ActivityLauncher.callback = callback;

        Intent intent = new Intent(ctx, Y2.class);
        // Starting an activity from a non-Activity context requires NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    @SuppressLint("WrongConstant")
    public static void startPage(Application ctx, @DrawableRes int drawableRes, AdCallback callback, int activityIndex, int sourceIndex) {
        ActivityLauncher.drawableRes = drawableRes;
        ActivityLauncher.callback = callback;

        Intent intent = new Intent(ctx, Y1.class);
        // Unlike startSplash, this launch passes the two indices along as int extras.
        intent.putExtra("wp_tag", activityIndex);
        intent.putExtra("wap_from_tag", sourceIndex);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
}
