/*
 * Logging contract with error, warning and info levels; only error takes a Throwable.
 */
package app.core;

public interface Logger {

	void error(String message, Throwable t);

	void warn(String message);

	void info(String message);

}
