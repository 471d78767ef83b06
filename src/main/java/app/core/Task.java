/*
 * Declares a single no-argument, no-result execute method for units of work.
 */
package app.core;

public interface Task {

    void execute();
}
