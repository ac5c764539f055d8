package analytics.event;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import analytics.util.NetworkUtils;
import app.analytics.core.AppLog;

/**
 * Queues events and sends them to the collector as one batch:
 * {"header": header JSON, "event_v3": [each event's toFullJson()]}. Sends run on the handler's
 * thread; the events stay queued until the collector takes them.
 */
public class EventManager implements Handler.Callback {
    /**
     * How long flush(..., true) waits for the send: both NetUtils timeouts and a margin.
     */
    private static final long FLUSH_WAIT_MS = 3L * NetUtils.DEFAULT_TIMEOUT;

    public static volatile EventManager instance;

    public final Context context;
    public final ConfigStore configStore;
    public final ActivationState activationState;
    public TimedTask domPicker;
    /**
     * Messages: 9 runs the TimedTask in obj, 15 puts {userUnique, userInfo} into the header.
     */
    public final Handler handler;

    private final ArrayList<EventV3> queue = new ArrayList<>();
    private long eventIndex;

    public EventManager(Application application, ConfigStore configStore, ActivationState activationState) {
        this.context = application;
        this.configStore = configStore;
        this.activationState = activationState;
        HandlerThread thread = new HandlerThread("bd_tracker_w");
        thread.start();
        this.handler = new Handler(thread.getLooper(), this);
        instance = this;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 9: {
                // A task whose flag is set is stopped; otherwise it runs again when next due.
                TimedTask task = (TimedTask) msg.obj;
                if (!task.flag) {
                    long next = task.scheduleNext();
                    handler.sendMessageDelayed(handler.obtainMessage(9, task), Math.max(0, next - System.currentTimeMillis()));
                }
                return true;
            }
            case 15: {
                // The info is the user unique id only when userUnique is true.
                Object[] args = (Object[]) msg.obj;
                String userInfo = (String) args[1];
                activationState.putParam("user_unique_id", (Boolean) args[0] ? userInfo : null);
                activationState.putParam("user_info", userInfo);
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Stamps the event from the session and the header and queues it. Before init it is dropped.
     */
    public static void enqueue(EventV3 event) {
        EventManager manager = instance;
        if (manager == null) {
            IdLog.log("init come first", null);
            return;
        }
        ActivationState state = manager.activationState;
        event.localTimeMs = System.currentTimeMillis();
        event.datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(event.localTimeMs));
        event.sessionId = state.getSessionId();
        event.abSdkVersion = AppLog.getAbSdkVersion();
        synchronized (state.headerData) {
            event.userUniqueId = state.headerData.optString("user_unique_id", null);
        }
        event.networkType = NetworkUtils.getNetworkType(manager.context).getNativeInt();
        synchronized (manager.queue) {
            event.teaEventIndex = ++manager.eventIndex;
            manager.queue.add(event);
        }
    }

    /**
     * Queues event first when it is not null, then sends the queue on the handler's thread. With
     * immediate the caller waits until that send is over, delivered or failed.
     */
    public void flush(EventV3 event, boolean immediate) {
        if (event != null) {
            enqueue(event);
        }
        if (Looper.myLooper() == handler.getLooper()) {
            send();
            return;
        }
        CountDownLatch done = new CountDownLatch(1);
        handler.post(() -> {
            send();
            done.countDown();
        });
        if (immediate) {
            try {
                done.await(FLUSH_WAIT_MS, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void send() {
        ArrayList<EventV3> batch;
        synchronized (queue) {
            if (queue.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(queue);
        }
        try {
            JSONArray events = new JSONArray();
            for (EventV3 event : batch) {
                events.put(event.toFullJson());
            }
            JSONObject body = new JSONObject();
            body.put("header", activationState.getHeader());
            body.put("event_v3", events);
            String url = configStore.initConfig.getLaunchMode().getUrl();
            configStore.initConfig.getHttpClient().postWithContentType(url, body.toString().getBytes(StandardCharsets.UTF_8), "application/json");
            // Only this thread removes events, so the sent ones are still the first in the queue.
            synchronized (queue) {
                queue.subList(0, batch.size()).clear();
            }
            activationState.started = true;
        } catch (Exception e) {
            IdLog.log("flush failed, events kept", e);
        }
    }
}
