package core;

import android.os.Bundle;

import app.core.BaseCompatActivity;

/**
 * Stand-in for the ad SDK's exit screen: with no exit ad to show it closes again at once.
 */
public abstract class ExitBaseActivity extends BaseCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
