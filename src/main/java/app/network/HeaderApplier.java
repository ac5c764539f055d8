/*
 * Copies a map of values into request headers and returns a builder for the otherwise unchanged
 * request.
 */
package app.network;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import okhttp3.Request;

public final class HeaderApplier {
   public static final HeaderApplier INSTANCE = new HeaderApplier();

   @RequiresApi(
      api = Build.VERSION_CODES.KITKAT
   )
   public final Request.Builder addHeaders(Request request, Map<String, ? extends Object> headMap) {
      Request.Builder builder = request.newBuilder();
      if (headMap.size() > 0) {
         Iterator<String> keys = headMap.keySet().iterator();

         while (keys.hasNext()) {
            String key = keys.next();
            // header() replaces any existing value of that name; a null value throws, any other
            // becomes text, e.g. 5 gives "5".
            builder.header(key, String.valueOf(Objects.requireNonNull(headMap.get(key))));
         }
      }

      return builder.method(request.method(), request.body());
   }
}
