/*
 * Drives MainActivity under Robolectric through an ACTION_VIEW intent on a file URI, and checks
 * the screen through VideoSnapFragment's static fields. open only sets the activity up.
 * openPrepared also registers DURATION as the media length for PATH and feeds a prepared
 * MediaPlayer to the VideoView's prepared listener, which the slice and playback tests need. drag
 * and xOf turn video times into touch positions on the bar, and drawableOf reads back which
 * drawable resource an ImageView shows. SliceBarTest reuses these public static helpers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import photoginc.videotoimage.R;

@RunWith(RobolectricTestRunner.class)
public class SnapScreenTest {

    public static final String PATH = "/sdcard/Movies/holiday.trip.mp4";
    public static final int DURATION = 10000;

    /** Opens MainActivity on PATH as Android does for a video. */
    public static ActivityController<MainActivity> open() {
        return open(PATH);
    }

    public static ActivityController<MainActivity> open(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), "video/mp4");
        // setup runs the activity through create, start and resume, so its views can be found when
        // this returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Opens MainActivity, and prepares the video with DURATION. */
    public static ActivityController<MainActivity> openPrepared() throws Exception {
        ActivityController<MainActivity> controller = open();
        // Registers the length that the shadowed player reports for PATH.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PATH), new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(PATH);
        player.prepare();
        // The listener is called directly, as the VideoView would call it on its own preparation.
        shadowOf(VideoSnapFragment.videoView).getOnPreparedListener().onPrepared(player);
        return controller;
    }

    /** Drags on the seek bar from one time of the video to another. */
    public static void drag(View bar, int fromMillis, int toMillis) {
        // All three events share one timestamp. Down is at fromMillis, move and up are at
        // toMillis, so each drag is a single jump.
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            float x = xOf(bar, i == 0 ? fromMillis : toMillis);
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], x, bar.getHeight() / 2f, 0));
        }
    }

    private static float xOf(View bar, int millis) {
        float thumbRadius = 10 * bar.getResources().getDisplayMetrics().density;
        // Mirrors the bar's toX for a view with no padding and a maximum of DURATION. 0 gives
        // thumbRadius, DURATION gives the width minus thumbRadius, and 5000 gives the middle.
        return thumbRadius + (bar.getWidth() - 2 * thumbRadius) * millis / DURATION;
    }

    public static int drawableOf(ImageView view) {
        // The shadow keeps the resource id a drawable was built from, so it can be compared with
        // R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensTheSnapScreenOnTheVideo() {
        MainActivity activity = open().get();

        assertEquals(PATH, VideoApp.videoPath);
        assertSame(VideoSnapFragment.videoView, activity.findViewById(R.id.videoView));
        assertEquals(PATH, shadowOf(VideoSnapFragment.videoView).getVideoPath());
        // The title is the file name without its extension, followed by _Snap_ and digits.
        assertTrue(VideoApp.currentTitle.matches("holiday\\.trip_Snap_\\d+"));
        assertTrue(ImageLoader.getInstance().isInited());
        // On opening, frame 20 is selected and the interval reads 2.0, so frame n stands for n
        // tenths of a second; frame 7 gives 0.7 below.
        assertEquals("2.0", ((TextView) activity.findViewById(R.id.snaptime)).getText().toString());
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.txt20)).getCurrentTextColor());
        assertEquals(R.drawable.image_border_pressed, drawableOf(activity.findViewById(R.id.frame20)));
    }

    @Test
    public void tappingAFrameHighlightsItAloneAndShowsItsInterval() {
        MainActivity activity = open().get();
        activity.findViewById(R.id.f7_select).performClick();

        assertEquals("0.7", VideoSnapFragment.snapTimeView.getText().toString());
        String pkg = activity.getPackageName();
        for (int n = 1; n <= 30; n++) {
            // The 30 labels and frames are looked up by their resource names, txtN and frameN.
            TextView label = activity.findViewById(activity.getResources().getIdentifier("txt" + n, "id", pkg));
            ImageView frame = activity.findViewById(activity.getResources().getIdentifier("frame" + n, "id", pkg));
            assertEquals(n == 7 ? Color.WHITE : Color.BLACK, label.getCurrentTextColor());
            assertEquals(n == 7 ? R.drawable.image_border_pressed : R.drawable.image_border, drawableOf(frame));
        }
    }

    @Test
    public void draggingTheThumbsSelectsTheSlice() throws Exception {
        MainActivity activity = openPrepared().get();
        View bar = activity.findViewById(R.id.seek_bar);
        TextView left = activity.findViewById(R.id.left_pointer);
        TextView right = activity.findViewById(R.id.right_pointer);
        // After preparation the right pointer shows the full 10000 ms as 00:10.
        assertEquals("00:10", right.getText().toString());

        drag(bar, 0, 3000);
        assertEquals("00:03", left.getText().toString());
        assertEquals(3000, VideoSnapFragment.videoView.getCurrentPosition());
        assertEquals(3000, VideoSnapFragment.snapState.sliceLeft);
        assertEquals(3000, VideoApp.sliceLeft);

        // A drag starting at DURATION picks the right thumb, which moves to 8000.
        drag(bar, DURATION, 8000);
        assertEquals("00:08", right.getText().toString());
        assertEquals(8000, VideoSnapFragment.snapState.sliceRight);
        assertEquals(8000, VideoApp.sliceRight);
        // Only the left thumb seeks the video.
        assertEquals(3000, VideoSnapFragment.videoView.getCurrentPosition());
    }

    @Test
    public void theSliceOutlivesAConfigurationChange() throws Exception {
        ActivityController<MainActivity> controller = openPrepared();
        drag(controller.get().findViewById(R.id.seek_bar), 0, 3000);
        SliceState state = VideoSnapFragment.snapState;
        // What recreate hands on to the next instance, which reads it while it is created.
        assertSame(state, controller.get().onRetainNonConfigurationInstance());

        controller.recreate();

        assertSame(state, VideoSnapFragment.snapState);
        assertEquals(3000, state.sliceLeft);
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // A single child shows the restored fragment was not added a second time, and the static
        // videoView now points at the new instance's view.
        assertEquals(1, content.getChildCount());
        assertSame(VideoSnapFragment.videoView, controller.get().findViewById(R.id.videoView));
    }

    @Test
    public void formatsTheScreensTexts() {
        assertEquals("0.1", new VideoSnapFragment().formatTenths(1));
        assertEquals("3.0", new VideoSnapFragment().formatTenths(30));
        // 3725000 ms is 1 h 2 min 5 s. With padding every field takes two digits; without it only
        // the seconds do.
        assertEquals("01:02:05", VideoSnapFragment.formatMillis(3725000, true));
        assertEquals("1:2:05", VideoSnapFragment.formatMillis(3725000, false));
        // Hours are folded into minutes, 62 here.
        assertEquals("62:05", VideoSnapFragment.formatDuration(3725000));
        // Only the last extension is cut, and a name without a dot comes back whole.
        assertEquals("holiday.trip", VideoApp.getFileNameWithoutExtension("/sdcard/holiday.trip.mp4"));
        assertEquals("clip", VideoApp.getFileNameWithoutExtension("/sdcard/clip"));
    }
}
