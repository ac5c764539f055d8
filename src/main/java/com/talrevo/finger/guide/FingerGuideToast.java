/*
 * Shows an animated finger hint as a custom Toast when an AdCallback reports failure, and stops it
 * on success. onFailure starts showGuide and registers a receiver for close-system-dialogs
 * broadcasts. showGuide re-posts itself on a main-thread Handler every 2800 ms and replaces the
 * previous toast each time. The destroyed and dismissed flags and the nulled context end that
 * loop, because showGuide returns early once any of them is set. Home, recents, lock or assist
 * broadcasts call dismiss, which sets dismissed and unregisters the receiver.
 */
package com.talrevo.finger.guide;

import app.ad.util.AdCallback;
import app.ad.util.DensityUtils;
import app.device.ids.RomDetector;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.talrevo.base.R;

/**
 * 悬浮指引手指toast
 */
public class FingerGuideToast implements AdCallback {

    public Context context;

    public Toast toast;

    public Handler handler;

    /**
     * Set only by onSuccess; together with the cleared context it ends the showGuide cycle for
     * good.
     */
    public boolean destroyed;

    /**
     * Set by dismiss; the next scheduled showGuide sees it and stops reposting.
     */
    public boolean dismissed;

    public SystemDialogReceiver receiver;

    public FingerGuideToast(Context context) {
        this.context = context;
        // Bound to the main looper so the reposted showGuide calls run on the UI thread, where the
        // Toast and its views are built.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onSuccess() {
        // Runs before context is cleared, because unregisterReceiver returns without doing
        // anything when context is null.
        unregisterReceiver();
        destroyed = true;
        if (toast != null) {
            toast.cancel();
        }
        context = null;
    }

    @Override
    public void onFailure() {
        showGuide();
        registerReceiver();
    }

    @SuppressLint("WrongConstant")
    public void showGuide() {
        // This guard is the only exit from the self-rescheduling loop; a post already queued still
        // runs once, but it returns here.
        if (dismissed || destroyed || context == null) {
            return;
        }
        // 每2.8秒重新显示一次，直到被关闭
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showGuide();
            }
        }, 2800L);

        // Cancels the previous toast so successive shows replace it instead of queuing behind it.
        if (toast != null) {
            toast.cancel();
        }

        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        View layout = LayoutInflater.from(context).inflate(R.layout.yb_out_layout_toast_finger_guide, null);
        ImageView guideView = layout.findViewById(R.id.lottie_finger_guide);
        ViewGroup.LayoutParams layoutParams = guideView.getLayoutParams();

        // On MIUI with Android 8.1 or 9, uses the top-right animation anchored top-right, with
        // negative margins that pull it 65 dp up and 15 dp right. Everywhere else, the bottom
        // animation sits at the bottom and is pushed 105 dp down.
        if (RomDetector.isMiui() && (Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1)) {
            LottieAnimationView lottieAnimationView = (LottieAnimationView) guideView;
            lottieAnimationView.setImageAssetsFolder("lottie/finger_rt/images");
            lottieAnimationView.setAnimation("lottie/finger_rt/data.json");

            toast.setGravity(Gravity.TOP | Gravity.RIGHT, 0, 0);
            FrameLayout.LayoutParams viewLayoutParams = (FrameLayout.LayoutParams) layoutParams;
            viewLayoutParams.topMargin = -DensityUtils.dpToPx(65f);
            viewLayoutParams.rightMargin = -DensityUtils.dpToPx(15f);
        } else {
            LottieAnimationView lottieAnimationView = (LottieAnimationView) guideView;
            lottieAnimationView.setImageAssetsFolder("lottie/finger_guide/images");
            lottieAnimationView.setAnimation("lottie/finger_guide/data.json");

            toast.setGravity(Gravity.BOTTOM, 0, 0);
            FrameLayout.LayoutParams viewLayoutParams = (FrameLayout.LayoutParams) layoutParams;
            viewLayoutParams.bottomMargin = -DensityUtils.dpToPx(105f);
        }
        // Applies the margins changed above to the view.
        guideView.requestLayout();
        ((LottieAnimationView) guideView).playAnimation();

        toast.setView(layout);
        toast.show();
    }

    /**
     * Registers only while a context exists; a failed registration is logged, and receiver stays
     * set.
     */
    public final void registerReceiver() {
        if (context != null) {
            receiver = new SystemDialogReceiver(this);
            try {
                context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Can be called more than once, because unregisterReceiver returns when receiver is already
     * null.
     */
    public void dismiss() {
        dismissed = true;
        unregisterReceiver();
        if (toast != null) {
            toast.cancel();
        }
    }

    public final void unregisterReceiver() {
        if (context == null || receiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared so that a later unregister call is skipped.
        receiver = null;
    }

    public class SystemDialogReceiver extends BroadcastReceiver {

        public FingerGuideToast owner;

        public SystemDialogReceiver(FingerGuideToast owner) {
            this.owner = owner;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (TextUtils.isEmpty(action)) {
                return;
            }

            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // Only these reason extras dismiss the guide; a missing or different reason is
                // ignored.
                String reason = intent.getStringExtra("reason");
                if (TextUtils.isEmpty(reason)) {
                    return;
                }

                switch (reason) {
                    case "homekey":
                    case "recentapps":
                    case "lock":
                    case "assist":
                        hideFromReceiver(owner);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Routes receiver callbacks to dismiss on the given owner.
     */
    public static void hideFromReceiver(FingerGuideToast guideToast) {
        guideToast.dismiss();
    }

}
