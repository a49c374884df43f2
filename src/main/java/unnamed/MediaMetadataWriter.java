/*
 * Writes a platform MediaMetadata, passed in as Object, into a parcel; any other type makes the
 * cast throw ClassCastException.
 */
package unnamed;

import android.media.MediaMetadata;
import android.os.Parcel;

import androidx.annotation.RequiresApi;

@RequiresApi(21)
public class MediaMetadataWriter
{
    public static void writeMediaMetadata(final Object metadata, final Parcel dest, final int flags)
    {
        final MediaMetadata mediaMetadata = (MediaMetadata)metadata;
        mediaMetadata.writeToParcel(dest, flags);
    }
}
