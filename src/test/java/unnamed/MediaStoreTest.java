/*
 * Runs against the media store behind Robolectric's content resolver. addVideo inserts a row from
 * a display name and a relative path, then reads back the DATA path that the store assigned, so
 * the tests use whatever path the store builds. One test calls queryVideoByPath on the opened
 * video among near-namesakes. The other runs VideoLoader.loadVideos over a filtered query and
 * compares each VideoItem with its row and file.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Video.Media;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Looking the opened video up and loading videos, on Robolectric's own media store, which stores
 * each video under its own path.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaStoreTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /** Adds a video to the media store and gives its stored path. */
    private File addVideo(String name, String folder) {
        ContentValues values = new ContentValues();
        values.put(Media.DISPLAY_NAME, name);
        values.put(Media.RELATIVE_PATH, folder);
        Uri uri = resolver.insert(Media.EXTERNAL_CONTENT_URI, values);
        // Reads the new row through the URI that insert returned; try-with-resources closes the
        // cursor.
        try (Cursor cursor = resolver.query(uri, new String[] {Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return new File(cursor.getString(0));
        }
    }

    @Test
    public void looksTheOpenedVideoUpByItsPath() {
        File video = addVideo("holiday.trip.mp4", "Movies/");
        // Near-namesakes: the same file name in a subfolder, and a shorter name with the same
        // start in the same folder.
        addVideo("holiday.trip.mp4", "Movies/Trips/");
        addVideo("holiday.mp4", "Movies/");
        MainActivity activity = SnapScreenTest.open(video.getPath()).get();
        VideoSnapFragment fragment = (VideoSnapFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);

        // Nothing is asserted, so the test passes as long as the lookup returns without throwing.
        fragment.queryVideoByPath(activity, VideoApp.videoPath);
    }

    @Test
    public void loadsVideosFromAMediaStoreCursor() throws Exception {
        File[] files = {addVideo("first.mp4", "Movies/Trips/"), addVideo("second.mp4", "Movies/Trips/")};
        addVideo("other.mp4", "Movies/");
        for (int i = 0; i < files.length; i++) {
            // The store only records paths, so real files are made on disk with modification times
            // 1000 ms apart. These are the lastModified values expected below.
            files[i].getParentFile().mkdirs();
            assertTrue(files[i].createNewFile());
            assertTrue(files[i].setLastModified(1_600_000_000_000L + i * 1000));
        }
        VideoFolder parent = new VideoFolder();
        String[] projection = {Media._ID, Media.DATA};
        // The like pattern keeps only rows under the first file's folder, which leaves out
        // other.mp4 one level up. Sorting by _ID keeps insertion order, ids 1 and 2.
        String selection = Media.DATA + " like ?";

        List<VideoItem> videos = VideoLoader.loadVideos(resolver.query(Media.EXTERNAL_CONTENT_URI, projection,
                selection, new String[] {files[0].getParent() + "/%"}, Media._ID), parent);

        assertEquals(2, videos.size());
        for (int i = 0; i < files.length; i++) {
            VideoItem video = videos.get(i);
            assertEquals(i + 1, video.id);
            assertEquals(files[i].getPath(), video.path);
            assertEquals("content://media/external/video/media/" + (i + 1), video.uri);
            assertSame(parent, video.folder);
            assertEquals(1_600_000_000_000L + i * 1000, video.lastModified);
        }
        // A pattern that matches no row gives an empty cursor, and loadVideos returns an empty
        // list for it.
        assertTrue(VideoLoader.loadVideos(resolver.query(Media.EXTERNAL_CONTENT_URI, projection,
                selection, new String[] {"/nowhere/%"}, null), parent).isEmpty());
    }
}
