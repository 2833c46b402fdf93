package unnamed;

import android.graphics.Bitmap;

/** How the image loader keeps and decodes the images it shows. */
public class DisplayOptions {

    boolean cacheInMemory;
    boolean cacheOnDisk;
    Bitmap.Config bitmapConfig;
    BitmapResizer bitmapResizer;

    public static class DisplayOptionsBuilder {
        private final DisplayOptions options = new DisplayOptions();

        public DisplayOptionsBuilder cacheInMemory() {
            options.cacheInMemory = true;
            return this;
        }

        public DisplayOptionsBuilder cacheOnDisk() {
            options.cacheOnDisk = true;
            return this;
        }

        public DisplayOptionsBuilder setBitmapConfig(Bitmap.Config bitmapConfig) {
            options.bitmapConfig = bitmapConfig;
            return this;
        }

        public DisplayOptionsBuilder setBitmapResizer(BitmapResizer bitmapResizer) {
            options.bitmapResizer = bitmapResizer;
            return this;
        }

        public DisplayOptions build() {
            return options;
        }
    }
}
