/*
 * Decides when a periodic job runs next and runs it once due. scheduleNext asks computeNextTime
 * for a due time and calls the subclass's doWork when that time has passed. It then records the
 * run time and failure streak and returns the new due time. Failures back off through
 * getIntervals, and successes use getDefaultInterval.
 */
package analytics.event;

import org.json.JSONException;

import analytics.util.NetworkUtils;

public abstract class TimedTask {
    public final EventManager config;
    public long lastRunTime;
    public volatile boolean forceRun;
    public int failCount;
    public boolean flag;

    public TimedTask(EventManager config, long lastRunTime) {
        this.config = config;
        this.lastRunTime = lastRunTime;
    }

    public TimedTask(EventManager config) {
        this.config = config;
    }

    public final long computeNextTime() {
        final long result;
        // Without network the check is repeated five seconds later
        if (isInWorkWindow() && !NetworkUtils.isNetworkAvailable(config.context)) {
            IdLog.log("checkWorkTime, 0", null);
            result = System.currentTimeMillis() + 5000;
        } else {
            long interval = 0;
            // forceRun is consumed here: lastRunTime becomes 0 and interval stays 0, so the result
            // is 0 and the next scheduleNext runs doWork at once.
            if (forceRun) {
                lastRunTime = 0;
                forceRun = false;
            } else {
                if (failCount > 0) {
                    long[] intervals = getIntervals();
                    // Failure intervals repeat in a cycle; with three intervals, failCount 4 picks
                    // index (4-1)%3 = 0. An empty array throws on the modulo.
                    interval = intervals[(failCount - 1) % intervals.length];
                } else {
                    interval = getDefaultInterval();
                }
            }
            result = lastRunTime + interval;
        }
        return result;
    }

    public final long scheduleNext() {
        boolean succ = false;
        long nextTime = computeNextTime();
        if (nextTime <= System.currentTimeMillis()) {
            try {
                succ = doWork();
            } catch (Exception e) {
                IdLog.log("U SHALL NOT PASS!", e);
            } finally {
                // Set in finally, so a doWork that throws still counts as a failure and moves the
                // next time forward.
                lastRunTime = System.currentTimeMillis();
                if (!succ) {
                    failCount++;
                } else {
                    failCount = 0;
                }
                IdLog.log(getName() + " worked:" + succ, null);
            }
            nextTime = computeNextTime();
        }
        return nextTime;
    }

    public abstract long[] getIntervals();

    public abstract long getDefaultInterval();

    public abstract boolean isInWorkWindow();

    public abstract boolean doWork() throws JSONException;

    public abstract String getName();

    public <T extends TimedTask> T setImmediately() {
        IdLog.log(StringHelper.newBuilder("setImmediately, ").append(getName()).toString(), null);
        // The field is volatile, so a request from another thread is seen by the next
        // computeNextTime.
        forceRun = true;
        return (T) this;
    }
}
