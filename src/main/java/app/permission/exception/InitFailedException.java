/*
 * Unchecked IllegalStateException with a fixed message, for when automatic init fails and explicit
 * init is needed.
 */
package app.permission.exception;

public class InitFailedException extends IllegalStateException{

    public InitFailedException(){
        super("auto init failed ,you need invoke SoulPermission.init() in your application");
    }
}
