/*
 * Callback invoked once some operation finishes.
 */
package app.core;

public interface OnCompleteListener {

    void onComplete();
}
