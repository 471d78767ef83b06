package app.core;

/**
 * The AppCompatActivity under BaseActivity, so setSupportActionBar and the support fragment
 * manager work on every screen.
 */
public abstract class BaseCompatActivity extends ActivityHost {

    /** Sets up the screen's toolbar; screens that have one override it. */
    public void initToolbar() {
    }
}
