/*
 * Retrofit declarations for backend calls, written as Kotlin suspend functions whose Continuation
 * parameter receives the result. Each endpoint POSTs its parameter map as a Gson-encoded JSON body
 * and yields a YApiResult wrapping the typed payload.
 */
package app.network;

import kotlin.coroutines.Continuation;

import com.talrevo.base.mode.YBJBean;
import com.talrevo.base.mode.YFingerprintBean;
import com.talrevo.base.yapi.YApiResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
   /**
    * Paths are relative, so each call goes to whichever host the owning client's server type
    * selected.
    */
   @POST("device/active")
   Object activateDevice(@Body Map<String, Object> params, Continuation<? super YApiResult<Object>> $completion);

   @POST("v1/luck/load")
   Object loadLuck(@Body Map<String, Object> params, Continuation<? super YApiResult<String>> $completion);

   @POST("hlAdLog/report")
   Object reportAdLog(@Body Map<String, Object> params, Continuation<? super YApiResult<Object>> $completion);

   @POST("device/manageActive")
   Object manageActive(@Body Map<String, Object> params, Continuation<? super YApiResult<Object>> $completion);

   @POST("device/saveTreatyClickLog")
   Object saveTreatyClickLog(@Body Map<String, Object> params, Continuation<? super YApiResult<Object>> $completion);

   @POST("device/fingerprint")
   Object fetchFingerprint(@Body Map<String, Object> params, Continuation<? super YApiResult<YFingerprintBean>> $completion);

   @POST("launch/channelV1")
   Object fetchChannel(@Body Map<String, Object> params, Continuation<? super YApiResult<YBJBean>> $completion);

   @POST("s.gif")
   Object sendPing(@Body Map<String, Object> params, Continuation<? super YApiResult<Object>> $completion);
}
