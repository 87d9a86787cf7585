package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for AndroidX AppCompat's AppCompatActivity (an AAR with resources that this Maven
 * build can't use): the app's activities run on the platform Activity.
 */
public class AppCompatActivity extends Activity {
}
