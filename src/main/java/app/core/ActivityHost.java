package app.core;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity type that dialogs and listeners take: every screen in BaseActivity's and
 * BaseAdActivity's chain is one.
 */
public abstract class ActivityHost extends AppCompatActivity implements AnimationContext {
}
