/*
 * Two ways of handling an error: discard or recover.
 */
package app.core;

public enum ErrorPolicy {
    OnErrorDiscard,
    OnErrorRecover
}
