/*
 * Receives the result code and data Intent from a launched activity.
 */
package app.updater.activity;

import android.content.Intent;

public interface ActivityResultListener {
    void onResult(int resultCode, Intent data);
}
