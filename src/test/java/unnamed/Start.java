/*
 * Runs by hand, not as a check. It builds the activity on the given file, asserts nothing, and
 * prints one line built from VideoApp's static fields and the snap-time view.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import photoginc.videotoimage.R;

/**
 * The app's start on this machine, with Robolectric as its host: opens MainActivity on the video
 * file named by -Dvideo, as Android does, and prints what the snap screen shows.
 * Run: mvn -q test -Dtest=Start -Dvideo=/path/to/clip.mp4
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void open() {
        // The video property must be set; without it the File constructor gets null and throws
        // NullPointerException.
        File video = new File(System.getProperty("video"));
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(video), "video/*");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        System.out.println("Snap screen " + (activity.findViewById(R.id.videoView) != null ? "shown" : "missing")
                + " on " + VideoApp.videoPath + ", title " + VideoApp.currentTitle
                + ", snap interval " + VideoSnapFragment.snapTimeView.getText() + " s");
    }
}
