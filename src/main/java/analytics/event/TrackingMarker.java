/*
 * Declares an empty marker interface; implementing it adds no methods.
 */
package analytics.event;

public interface TrackingMarker {
}
