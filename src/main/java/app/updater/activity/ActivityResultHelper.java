/*
 * Delivers an activity result to a listener object instead of to the Activity's own
 * onActivityResult. It finds or adds a headless ResultFragment, kept under one fixed tag in the
 * activity's framework FragmentManager, and hands it each request. Because the fragment is reused,
 * an activity has at most one such fragment, shared by every helper created for it.
 */
package app.updater.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;

public class ActivityResultHelper {
    public ResultFragment resultFragment;

    public ActivityResultHelper(Activity activity){
        resultFragment = getOrCreateFragment(activity);
    }

    public final ResultFragment findFragment(FragmentManager fragmentManager) {
        // This tag must match the one used when adding the fragment, or each call would add
        // another fragment.
        return (ResultFragment) fragmentManager .findFragmentByTag("on_act_result_event_dispatcher");
    }

    public final ResultFragment getOrCreateFragment(Activity activity){
        FragmentManager fragmentManager = activity.getFragmentManager();
        ResultFragment resultFragment = findFragment(fragmentManager);
        if (resultFragment == null) {
            resultFragment = new ResultFragment();
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state.
            fragmentManager.beginTransaction().add(resultFragment, "on_act_result_event_dispatcher")
                    .commitAllowingStateLoss();
            // Runs the add at once, so the fragment is attached before startForResult calls
            // startActivityForResult on it. A fragment that is not yet attached would throw.
            fragmentManager.executePendingTransactions();
        }
        return resultFragment;
    }

    public void startForResult(Intent intent, ActivityResultListener listener){
        resultFragment.startForResult(intent, listener);
    }
}
