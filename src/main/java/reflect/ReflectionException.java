/*
 * Unchecked exception that Reflector uses to report lookup and invocation failures, either with a
 * message or with a wrapped cause.
 */
package reflect;

public class ReflectionException extends RuntimeException {
    public static final long serialVersionUID = -2243843843843438438L;


    public ReflectionException(String message) {
        super(message);
    }

    public ReflectionException(Throwable cause) {
        super(cause);
    }
}
