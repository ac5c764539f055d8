package app.network;

import kotlin.coroutines.Continuation;

import com.talrevo.base.mode.YBJBean;
import com.talrevo.base.mode.YFingerprintBean;
import com.talrevo.base.yapi.YApiResult;

import java.util.Map;

/**
 * Each method is a Kotlin suspend function: the caller passes a Continuation, and the result
 * arrives as a YApiResult of the shown type.
 */
public interface ApiService {
   /**
    * Every endpoint takes a single parameter map; the host that serves it comes from the server
    * type given to createService.
    */
   @OooOOO.o0O0O00.OooO_2("device/active")
   Object activateDevice(@OooOOO.o0O0O00.o00Oo0 Map<String, Object> params, Continuation<? super YApiResult<Object>> $completion);

   @OooOOO.o0O0O00.OooO_2("v1/luck/load")
   Object loadLuck(@OooOOO.o0O0O00.o00Oo0 Map<String, Object> params, Continuation<? super YApiResult<String>> $completion);

   @OooOOO.o0O0O00.OooO_2("hlAdLog/report")
   Object reportAdLog(@OooOOO.o0O0O00.o00Oo0 Map<String, Object> params, Continuation<? super YApiResult<Object>> $completion);

   @OooOOO.o0O0O00.OooO_2("device/manageActive")
   Object manageActive(@OooOOO.o0O0O00.o00Oo0 Map<String, Object> params, Continuation<? super YApiResult<Object>> $completion);

   @OooOOO.o0O0O00.OooO_2("device/saveTreatyClickLog")
   Object saveTreatyClickLog(@OooOOO.o0O0O00.o00Oo0 Map<String, Object> params, Continuation<? super YApiResult<Object>> $completion);

   @OooOOO.o0O0O00.OooO_2("device/fingerprint")
   Object fetchFingerprint(@OooOOO.o0O0O00.o00Oo0 Map<String, Object> params, Continuation<? super YApiResult<YFingerprintBean>> $completion);

   @OooOOO.o0O0O00.OooO_2("launch/channelV1")
   Object fetchChannel(@OooOOO.o0O0O00.o00Oo0 Map<String, Object> params, Continuation<? super YApiResult<YBJBean>> $completion);

   /**
    * This path has no directory prefix and resolves directly under the base URL.
    */
   @OooOOO.o0O0O00.OooO_2("s.gif")
   Object sendPing(@OooOOO.o0O0O00.o00Oo0 Map<String, Object> params, Continuation<? super YApiResult<Object>> $completion);
}
