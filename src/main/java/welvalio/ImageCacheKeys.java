package welvalio;

/**
 * IMAGE_CACHE_PREFIX is the image cache prefix itself, not a complete key.
 */
public class ImageCacheKeys extends CacheKeys {
    /**
     * image cache prefix
     */
    public static final String IMAGE_CACHE_PREFIX = CacheKeys.imageCachePrefix;
}
