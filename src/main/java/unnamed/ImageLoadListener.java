package unnamed;

/**
 * Told whether an image that CachedImageLoader fetched for a URL could be loaded.
 */
public interface ImageLoadListener {
    void onImageLoaded(String url, boolean loaded);
}
