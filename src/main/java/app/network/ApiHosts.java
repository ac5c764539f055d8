package app.network;

import app.ad.cache.AppSettings;

public final class ApiHosts {
   /**
    * Returns the base URL for the given host type, pointing at the test servers
    * while the test environment is enabled. Unknown host types yield no URL.
    */
   public static final String baseUrl(int serverType) {
      return switch(serverType) {
         // Tags 2, 4, 5 and 6 each have a production host and a test host; the test flag is read
         // on every call, so switching environments affects only later calls.
         case 2 -> AppSettings.getInstance().isTestEnv() ? "https://t-api.appbackend.example/" : "https://api.appbackend.example/";
         case 4 -> AppSettings.getInstance().isTestEnv() ? "https://t-log.appbackend.example/" : "https://log.appbackend.example/";
         case 5 -> AppSettings.getInstance().isTestEnv() ? "https://t-adlog.appbackend.example/" : "https://adlog.appbackend.example/";
         case 6 -> AppSettings.getInstance().isTestEnv() ? "https://t-device.appbackend.example/" : "https://device.appbackend.example/";
         default -> null;
      };
   }
}
