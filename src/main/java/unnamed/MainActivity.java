/*
 * Stores the intent's data path in VideoApp.videoPath and adds VideoSnapFragment on a fresh start.
 * Across a configuration change it hands VideoSnapFragment.snapState on to the next instance.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

/** Opens the snap screen on the video that the intent names. */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an intent with a data URI. The path is stored before the fragment is added.
        VideoApp.videoPath = getIntent().getData().getPath();
        // After a configuration change the framework restores the fragment itself.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new VideoSnapFragment()).commit();
        }
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return VideoSnapFragment.snapState;
    }
}
