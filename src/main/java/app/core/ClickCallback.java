package app.core;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The click listener the _ViewBinding classes use: clicks go to doClick, and a second click is
 * ignored until the main looper has run.
 */
public abstract class ClickCallback extends DebouncingOnClickListener {
}
