package common.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for the ad SDK's base of its full-screen ad screens. */
public class BaseAdActivity extends AppCompatActivity {
}
