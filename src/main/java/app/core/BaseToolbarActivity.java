package app.core;

/**
 * Base of the result pages, which bind their own toolbar in their layout.
 */
public abstract class BaseToolbarActivity extends BaseActivity {
}
