/*
 * Declares a callback that is handed a prepared array of Permission objects.
 */
package app.permission.callback;

import app.permission.bean.Permission;

public interface ArrayCallback{
    void onArrayPrepared(Permission[] permissions);
}
