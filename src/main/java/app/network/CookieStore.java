/*
 * Holds one process-wide PersistentCookieJar that keeps cookies in an in-memory SetCookieCache and
 * saves them to SharedPreferences, so they survive restarts.
 */
package app.network;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.talrevo.base.ybase.YBastApp;

public final class CookieStore {
   public static final CookieStore INSTANCE = new CookieStore();
   /**
    * Reads YBastApp.appContext when the class loads, so that context must be set before this class
    * is first used.
    */
   public static final SharedPrefsCookiePersistor cookiePersistor = new SharedPrefsCookiePersistor(YBastApp.appContext);
   public static final PersistentCookieJar cookieJar;

   public final PersistentCookieJar getCookieJar() {
      return cookieJar;
   }

   static {
      cookieJar = new PersistentCookieJar(new SetCookieCache(), cookiePersistor);
   }
}
