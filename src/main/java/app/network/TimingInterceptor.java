/*
 * Interceptor that forwards the request, then reads the whole response body into a string and
 * rebuilds the response around a new body with the same content type.
 */
package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class TimingInterceptor implements Interceptor {
   @Override
   public Response intercept(Interceptor.Chain chain) throws IOException {
      Request request = chain.request();
      long startTime = System.nanoTime();
      Response response = chain.proceed(request);
      long endTime = System.nanoTime();
      ResponseBody body = response.body();
      // The content type is taken before reading, since string() consumes and closes the original
      // body; a missing body stays missing.
      MediaType responseBodyType = body != null ? body.contentType() : null;
      body = response.body();
      // The body is read fully and wrapped again so it can still be consumed downstream.
      String responseBodyString = body != null ? body.string() : null;
      return response.newBuilder().body(responseBodyString != null ? ResponseBody.Companion.create(responseBodyString, responseBodyType) : null).build();
   }
}
