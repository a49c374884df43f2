/*
 * Serves image requests whose URI has the file scheme by reading the file from disk, and attaches
 * the EXIF orientation read from the same path.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

public class ExifOrientationFetcher extends ImageRequestHandler {
    public ExifOrientationFetcher(Context context) {
        super(context);
    }

    @Override
    public boolean canHandle(ImageRequest imageRequest) {
        return "file".equals(imageRequest.uri.getScheme());
    }

    @Override
    public ImageResult.Entry load(ImageRequest imageRequest, int i) throws IOException {
        return new ImageResult.Entry(null, ImageDecoder.toByteSource(getFile(imageRequest)), ImageLoader.CacheSource.DISK, readOrientation(imageRequest.uri));
    }

    public static int readOrientation(Uri uri) throws IOException {
        // Reads the Orientation tag from the file path; when the tag is absent the default 1 is
        // returned, which ExifInterface defines as normal orientation.
        return new ExifInterface(uri.getPath()).getAttributeInt("Orientation", 1);
    }
}
