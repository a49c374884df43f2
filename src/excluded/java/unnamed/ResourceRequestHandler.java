/*
 * Serves image requests that name an Android resource, either by a non-zero resourceId or by an
 * "android.resource" URI. load gets the Resources and the resource id from ImageUtils and decodes
 * the bitmap with options built from the request, sampling it down when the options call for that.
 * Results are tagged with the DISK cache source.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

public class ResourceRequestHandler extends ImageResult {
    public final Context context;

    
    /**
     * Decodes in two passes when requiresInSampleSize says so. The first decodeResource call's
     * return value is thrown away and only fills in the options. calculateInSampleSize then fits
     * those options to the request's target width and height, and the second call decodes the
     * bitmap with them.
     */
    public static Bitmap decodeSampledResource(Resources resources, int i, ImageRequest imageRequest) {
        BitmapFactory.Options options = ImageResult.createBitmapOptions(imageRequest);
        if (ImageResult.requiresInSampleSize(options)) {
            BitmapFactory.decodeResource(resources, i, options);
            ImageResult.calculateInSampleSize(imageRequest.targetWidth, imageRequest.targetHeight, options, imageRequest);
        }
        return BitmapFactory.decodeResource(resources, i, options);
    }

    
    public ResourceRequestHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandleRequest(ImageRequest imageRequest) {
        // A non-zero resourceId is accepted without looking at the URI. Only when the id is 0 does
        // the scheme decide.
        if (imageRequest.resourceId != 0) {
            return true;
        }
        return "android.resource".equals(imageRequest.uri.getScheme());
    }

    @Override
    public ImageResult.Result load(ImageRequest imageRequest, int i) throws IOException {
        // The Resources come from the request, so a resource id is looked up in the resources that
        // ImageUtils picks for this request.
        Resources resources = ImageUtils.getResources(this.context, imageRequest);
        int resourceId = ImageUtils.getResourceId(resources, imageRequest);
        return new ImageResult.Result(decodeSampledResource(resources, resourceId, imageRequest), ImageLoader.CacheSource.DISK);
    }
}
