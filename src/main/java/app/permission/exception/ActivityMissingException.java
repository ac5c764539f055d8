/*
 * Unchecked IllegalStateException with a fixed message, for when no activity is available.
 */
package app.permission.exception;

public class ActivityMissingException extends IllegalStateException{

    public ActivityMissingException(){
        super(" activity did not existence, check your app status before use soulPermission");
    }
}
