/*
 * Declares a listener told when a Permission array is ready and when one is removed.
 */
package app.permission.callback;

import app.permission.bean.Permission;

public interface ArrayListener {
    void onArrayReady(Permission[] permissions);

    void onArrayRemoved(Permission[] permissions);
}
