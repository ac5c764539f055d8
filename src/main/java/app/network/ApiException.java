/*
 * Unchecked exception carrying a numeric code and a message that getMessage returns instead of the
 * superclass one.
 */
package app.network;

public final class ApiException extends RuntimeException {

   public int code;
   public String message;

   public ApiException(int code, String message) {
      super();
      this.code = code;
      this.message = message;
   }

   @Override
   public String getMessage() {
      return this.message;
   }
}
