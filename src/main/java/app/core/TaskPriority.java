/*
 * Four task priority levels, declared from IMMEDIATE down to LOW.
 */
package app.core;

public enum TaskPriority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
