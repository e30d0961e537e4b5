// Stand-in for AndroidX AppCompatActivity: a plain framework Activity is all this app needs.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
