package unnamed;

/** Makes the image loader's caches. */
public class CacheFactory {
}
