/*
 * Defines a timed task that tries activation once the shared activation state reports a nonzero
 * status. doWork builds a request from the manager's endpoint, the stored payload and the request
 * method, then passes it with the payload to ActivationChecker. Only a successful check sets the
 * inherited flag. Scheduling uses TaskSchedule.INTERVALS with a one-hour default, and the work
 * window is always open.
 */
package analytics.event;

import org.json.JSONObject;

import app.analytics.core.LogLevel;
import app.analytics.core.RequestInfo;

public class ActivatorTask extends TimedTask {

    public ActivatorTask(EventManager eventManager) {
        super(eventManager);
    }

    @Override
    public String getName() {
        return "activator";
    }

    @Override
    public long getDefaultInterval() {
        return 1L * 60L * 60L * 1000L; // 1h
    }

    @Override
    public long[] getIntervals() {
        return TaskSchedule.INTERVALS;
    }

    @Override
    public boolean isInWorkWindow() {
        return true;
    }

    @Override
    public boolean doWork() {
        boolean activated = false;
        ActivationState state = eventManager.activationState;
        // A status of zero skips the attempt entirely, so doWork returns false without building a
        // request.
        if (state.getStatus() != 0 ) {
            RequestInfo requestInfo = eventManager.getRequestInfo();
            JSONObject payload = state.getPayload();
            if (null != payload) {
                byte[] activationRequest = ActivationRequestBuilder.build(
                        eventManager.endpoint,
                        state.getPayload(),
                        requestInfo.getMethod(),
                        true,
                        LogLevel.L0
                );
                activated = ActivationChecker.check(activationRequest, payload);
            } else {
                IdLog.log("U SHALL NOT PASS!", null);
            }
        }
        if (activated) {
            flag = true;
        }
        return activated;
    }
}
