/*
 * OkHttp interceptor that stamps every outgoing request with a fixed header map through
 * HeaderApplier before passing it down the chain.
 */
package app.network;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
   public final Map<String, Object> headers;

   public HeaderInterceptor(Map<String, ? extends Object> headers) {
      // The cast keeps the caller's map itself rather than a copy, so later changes to it reach
      // subsequent requests.
      this.headers = (Map<String, Object>) headers;
   }

   @Override
   @RequiresApi(
      api = Build.VERSION_CODES.KITKAT
   )
   public Response intercept(Interceptor.Chain chain) throws IOException {
      HeaderApplier applier = HeaderApplier.INSTANCE;
      Request request = chain.request();
      Map<String, Object> headerMap = this.headers;
      Request.Builder builder = applier.addHeaders(request, headerMap);
      // Only the request is altered; the response is returned as received.
      Response response = chain.proceed(builder.build());
      return response;
   }
}
