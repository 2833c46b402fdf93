package unnamed;

/** The app's one image loader. */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    ImageLoaderConfig config;

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoaderConfig config) {
        this.config = config;
    }
}
