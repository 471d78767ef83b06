package app.core;

/**
 * The timer under the name the file screens and deep boost use (see {@link CountdownTimer}).
 */
public class CountDownTimer extends CountdownTimer {

    public void startTimer(long delay, long period, TickListener listener) {
        start(delay, period, listener);
    }
}
