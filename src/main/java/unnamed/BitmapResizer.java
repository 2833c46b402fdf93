package unnamed;

/** Scales loaded bitmaps down to a largest side. */
public class BitmapResizer {

    final int maxSize;

    public BitmapResizer(int maxSize) {
        this.maxSize = maxSize;
    }
}
