/*
 * Tests the seek bar twice over. First it is a laid-out view fed synthetic touches; then it sits
 * inside the snap screen, where clicks on VideoSnapFragment's play button start and stop the
 * VideoView and the bar's play marker follows. The helpers come from SnapScreenTest, so drag
 * positions assume no padding and a maximum of DURATION. tick advances the main looper by 50 ms,
 * so work posted there runs before the next assertions.
 */
package photoginc.videotoimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.SnapScreenTest.DURATION;
import static unnamed.SnapScreenTest.drag;
import static unnamed.SnapScreenTest.drawableOf;
import static unnamed.SnapScreenTest.openPrepared;

import android.os.Looper;
import android.widget.VideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MainActivity;
import unnamed.VideoSnapFragment;

/** The slice seek bar, and the playback of the slice that it drives. */
@RunWith(RobolectricTestRunner.class)
public class SliceBarTest {

    private static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void playAndPauseTheSlice() throws Exception {
        MainActivity activity = openPrepared().get();
        VideoSliceSeekBarH bar = activity.findViewById(R.id.seek_bar);
        VideoView video = VideoSnapFragment.videoView;
        // The left thumb moves from 0 to 2000, so the marker starts at 2000 when play is clicked.
        drag(bar, 0, 2000);

        VideoSnapFragment.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.pause, drawableOf(VideoSnapFragment.playButton));
        assertTrue(video.isPlaying());
        assertEquals(2000, bar.playProgress);
        // After a seek and a tick the marker follows the video position and leaves the left bound.
        video.seekTo(2500);
        tick();
        assertEquals(2500, bar.playProgress);

        VideoSnapFragment.playButton.performClick();
        assertEquals(R.drawable.play, drawableOf(VideoSnapFragment.playButton));
        assertFalse(video.isPlaying());
        assertEquals(-1, bar.playProgress);
        tick();
    }

    @Test
    public void playbackStopsAtTheRightBoundAndAtTheEnd() throws Exception {
        MainActivity activity = openPrepared().get();
        VideoSliceSeekBarH bar = activity.findViewById(R.id.seek_bar);
        VideoView video = VideoSnapFragment.videoView;
        // The right thumb is dragged from the end down to 6000, so the video reaching 6000 must
        // stop playback.
        drag(bar, DURATION, 6000);

        VideoSnapFragment.playButton.performClick();
        video.seekTo(6000);
        tick();
        assertFalse(video.isPlaying());
        assertFalse(VideoSnapFragment.playing);
        assertEquals(R.drawable.play, drawableOf(VideoSnapFragment.playButton));
        assertEquals(-1, bar.playProgress);

        VideoSnapFragment.playButton.performClick();
        tick();
        // Completion is fired by hand through the shadow's listener with a null player. This
        // covers the end-of-video path apart from the right bound.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(R.drawable.play, drawableOf(VideoSnapFragment.playButton));
        assertFalse(VideoSnapFragment.playing);
        tick();
    }

    @Test
    public void thumbsStayWithinTheRangeAndTheGap() {
        VideoSliceSeekBarH bar = new VideoSliceSeekBarH(RuntimeEnvironment.getApplication(), null);
        bar.layout(0, 0, 320, 40);
        List<String> reported = new ArrayList<>();
        // Each report also records which thumb is selected during the callback.
        bar.setSeekBarChangeListener((left, right) -> reported.add(left + "-" + right + "@" + bar.getSelectedThumb()));
        bar.setMaxValue(DURATION);
        // The right value is clamped to 10000 and the left value to 0. Both calls report, although
        // left stays at 0, and setting the gap reports nothing.
        bar.setRightProgress(DURATION + 500);
        bar.setLeftProgress(-500);
        bar.setProgressMinDiff(1000);

        // The left thumb pulled to the end stops at 10000 minus the 1000 gap. The right thumb
        // pulled to 0 stays at 9000 plus the gap.
        drag(bar, 0, DURATION);
        drag(bar, DURATION, 0);
        assertEquals(List.of("0-10000@0", "0-10000@0", "9000-10000@1", "9000-10000@2"), reported);
        assertEquals(0, bar.getSelectedThumb());
    }

    @Test
    public void aBlockedBarIgnoresDrags() {
        VideoSliceSeekBarH bar = new VideoSliceSeekBarH(RuntimeEnvironment.getApplication(), null);
        bar.layout(0, 0, 320, 40);
        bar.setMaxValue(DURATION);
        bar.setRightProgress(DURATION);
        List<String> reported = new ArrayList<>();
        bar.setSeekBarChangeListener((left, right) -> reported.add(left + "-" + right));

        bar.setSliceBlocked(true);
        // While blocked the drag changes nothing. Unblocked, the same drag moves the left thumb to
        // 5000.
        drag(bar, 0, 5000);
        assertEquals(List.of(), reported);
        bar.setSliceBlocked(false);
        drag(bar, 0, 5000);
        assertEquals(List.of("5000-10000"), reported);
    }
}
