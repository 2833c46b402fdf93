/*
 * Keeps app-wide playback and UI state in static fields that any code in the process can read or
 * change. It also provides a helper that strips the extension from a file path's last segment.
 */
package unnamed;

import android.app.Application;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.VideoView;

import java.io.File;

public class VideoApp extends Application {

    public static String videoPath;
    public static String selectedTab = "2";
    public static String currentTitle;
    public static VideoView videoView, previewView;

    public static int screenHeight, sliceLeft, sliceRight, progress, playPosition, videoCount;
    public static ImageView thumbnailView;
    public static ImageButton playButton;

    /**
     * Only the last path segment is examined, so a dot in a folder name, as in "/a.b/clip", never
     * counts as an extension.
     */
    public static String getFileNameWithoutExtension(String filePath) {
        File file = new File(filePath);
        String fileName = file.getName();
        // Cuts at the last dot, so "clip.final.mp4" gives "clip.final"; a name without any dot
        // comes back unchanged.
        int index = fileName.lastIndexOf(".");
        if (index < 0) {
            return fileName;
        }
        return fileName.substring(0, index);
    }
}
