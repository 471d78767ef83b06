/*
 * Records statistics events by id with two string parameters and checks recorded ones.
 */
package app.core;

public interface StatRecorder {
    void recordEvent(int eventId, String param1, String param2);

    boolean hasEvent(int eventId, String param);
}
