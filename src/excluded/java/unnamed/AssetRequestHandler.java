/*
 * Serves image requests for URIs that point into the app's bundled assets. canHandleRequest
 * accepts a request when the URI has the "file" scheme and its first path segment is
 * "android_asset". load then strips the fixed prefix to get the asset path, opens that path
 * through the AssetManager and decodes the stream with ImageDecoder.fromStream. Every result it
 * returns is tagged with the DISK cache source.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

public class AssetRequestHandler extends ImageResult {
    public static final int ASSET_PREFIX_LENGTH;
    public AssetManager assetManager;
    public final Object assetLock = new Object();
    public final Context context;

    
    public static String getAssetPath(ImageRequest imageRequest) {
        return imageRequest.uri.toString().substring(ASSET_PREFIX_LENGTH);
    }

    
    public AssetRequestHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandleRequest(ImageRequest imageRequest) {
        Uri uri = imageRequest.uri;
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public ImageResult.Result load(ImageRequest imageRequest, int i) throws IOException {
        // The AssetManager is fetched from the context on the first load only. The second null
        // check inside the lock stops two threads that both saw null from fetching it twice.
        if (this.assetManager == null) {
            synchronized (this.assetLock) {
                if (this.assetManager == null) {
                    this.assetManager = this.context.getAssets();
                }
            }
        }
        return new ImageResult.Result(ImageDecoder.fromStream(this.assetManager.open(getAssetPath(imageRequest))), ImageLoader.CacheSource.DISK);
    }

    static {
        // Length of the "file:///android_asset/" prefix.
        ASSET_PREFIX_LENGTH = 22;
    }
}
