/*
 * Builds an ApiService lazily for one server type: the first getApiService call runs the factory,
 * which asks the inherited createService for a Retrofit proxy, and later calls reuse that same
 * instance. Every client built here attaches the single shared persistent cookie jar.
 */
package app.network;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

public final class ApiClient extends ApiClientBase {
   public final Lazy<ApiService> apiServiceLazy;

   @Override
   public void configureClient(OkHttpClient.Builder builder) {
      builder.cookieJar(CookieStore.INSTANCE.getCookieJar());
   }

   public final ApiService getApiService() {
      return this.apiServiceLazy.getValue();
   }

   public ApiClient(int serverType) {
      this.apiServiceLazy = LazyKt.lazy(new ApiServiceFactory(serverType));
   }

   private final class ApiServiceFactory extends Lambda<ApiService> implements Function0<ApiService> {
      private final int serverType;

      @Override
      public final ApiService invoke() {
         return ApiClient.this.createService(ApiService.class, this.serverType);
      }

      public ApiServiceFactory(int serverType) {
         // Arity 0 marks the Kotlin lambda as taking no arguments, matching Function0.
         super(0);
         this.serverType = serverType;
      }
   }
}
