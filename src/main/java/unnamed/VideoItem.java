/*
 * Set once through the constructor. All fields are final and package-visible, and the folder is
 * kept as the reference that was passed in.
 */
package unnamed;

/** One video of the media store. */
public class VideoItem {

    final int id;
    final String path;
    final String uri;
    final VideoFolder folder;
    final long lastModified;

    public VideoItem(int id, String path, String uri, VideoFolder folder, long lastModified) {
        this.id = id;
        this.path = path;
        this.uri = uri;
        this.folder = folder;
        this.lastModified = lastModified;
    }
}
