package unnamed;

import android.content.Context;

/** The image loader's settings. */
public class ImageLoaderConfig {

    Context context;
    CacheFactory cacheFactory;
    DisplayOptions defaultDisplayOptions;

    public static class ImageLoaderConfigBuilder {
        private final ImageLoaderConfig config = new ImageLoaderConfig();

        public ImageLoaderConfigBuilder(Context context) {
            config.context = context;
        }

        public ImageLoaderConfigBuilder setCacheFactory(CacheFactory cacheFactory) {
            config.cacheFactory = cacheFactory;
            return this;
        }

        public ImageLoaderConfigBuilder setDefaultDisplayOptions(DisplayOptions defaultDisplayOptions) {
            config.defaultDisplayOptions = defaultDisplayOptions;
            return this;
        }

        public ImageLoaderConfig build() {
            return config;
        }
    }
}
