/*
 * Assembles Retrofit services over a freshly built OkHttp client. createService resolves the base
 * URL from the server type through ApiHosts, where types other than 2, 4, 5 and 6 give null.
 * createClient stacks the interceptors and timeouts, then the subclass hook.
 */
package app.network;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiClientBase {
   @SuppressLint("BinaryOperationInTimber")
   public final Interceptor timingInterceptor;

   public abstract void configureClient(OkHttpClient.Builder builder);

   public Map<String, Object> defaultParams() {
      // Returns a new empty map on each call, so the header interceptor adds nothing unless a
      // subclass overrides this.
      return new HashMap<>();
   }

   public final <S> S createService(Class<S> serviceClass, int serverType) {
      Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
      retrofitBuilder.client(this.createClient());
      retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
      retrofitBuilder.baseUrl(ApiHosts.baseUrl(serverType));
      return retrofitBuilder.build().create(serviceClass);
   }

   public final OkHttpClient createClient() {
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
      loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
      long timeoutSeconds = 5;
      // Interceptors run in the order added, so logging and timing see requests already carrying
      // the default headers; connect and read timeouts are both 5 seconds.
      builder.addInterceptor(new HeaderInterceptor(this.defaultParams())).addInterceptor(loggingInterceptor).addInterceptor(this.timingInterceptor).connectTimeout(timeoutSeconds, TimeUnit.SECONDS).readTimeout(timeoutSeconds, TimeUnit.SECONDS);
      // Called last so the subclass can add to or replace anything set above.
      this.configureClient(builder);
      return builder.build();
   }

   public ApiClientBase() {
      this.timingInterceptor = new TimingInterceptor();
   }
}
