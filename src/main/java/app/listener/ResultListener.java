/*
 * Callback contract whose single method receives a string id.
 */
package app.listener;

public interface ResultListener {
   void onResult(String id);

}
