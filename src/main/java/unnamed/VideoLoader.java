/*
 * Turns a media-store cursor into a list of video items, one per row, in cursor order. Each item
 * is tied to the given folder and stamped with its file's last-modified time read from disk.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoLoader {

    /**
     * Returns 0 when the file does not exist or cannot be read.
     */
    private static long getLastModified(String path) {
        File file = new File(path);
        return file.lastModified();
    }

    public static List<VideoItem> loadVideos(Cursor cursor, VideoFolder parent) {
        List<VideoItem> data = new ArrayList<>();
        // A null or empty cursor yields an empty list; a non-null cursor is always closed.
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, CursorHelper.getVideoId(cursor));
                    // Column 1 must hold the file path and column 0 the integer passed first to
                    // VideoItem, so the query's projection has to keep that order.
                    String path = cursor.getString(1);
                    data.add(new VideoItem(
                            cursor.getInt(0),
                            path,
                            uri.toString(),
                            parent,
                            getLastModified(path)
                    ));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return data;
    }
}
