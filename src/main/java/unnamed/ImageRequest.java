/*
 * A mutable record of one city image load. It holds the lowercased city code, the requested size,
 * the target view, a scale factor that starts at 7.5, and flags for caching, default image and
 * completion. Callers set the bitmap and the default flag directly on the fields. markFinished
 * sets completion in one direction only, and no method resets it.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.ba.mobile.enums.ImageSizeEnum;

public class ImageRequest
{
    public ImageSizeEnum size;
    public String cityCode;
    public float scale;
    public AppCompatImageView imageView;
    public boolean isDefault;
    public Bitmap bitmap;
    public boolean cached;
    public boolean finished;

    public ImageRequest(final String cityCode, final ImageSizeEnum size, final AppCompatImageView imageView)
    {
        this.scale = 7.5f;
        // Lowercasing lets codes compare without regard to case, so "ABC" is stored as "abc"; a
        // null code stays null.
        this.cityCode = (cityCode != null) ? cityCode.toLowerCase() : null;
        this.size = size;
        this.imageView = imageView;
    }

    public ImageRequest(final String cityCode, final ImageSizeEnum size, final AppCompatImageView imageView, final boolean cached)
    {
        this.scale = 7.5f;
        this.cityCode = ((cityCode != null) ? cityCode.toLowerCase() : null);
        this.size = size;
        this.imageView = imageView;
        // Only this constructor sets cached; the three-argument form leaves it false.
        this.cached = cached;
    }

    public float getScale()
    {
        return this.scale;
    }

    public String getCityCode()
    {
        return this.cityCode;
    }

    public AppCompatImageView getImageView()
    {
        return this.imageView;
    }

    public ImageSizeEnum getSize()
    {
        return this.size;
    }

    public boolean isCached()
    {
        return this.cached;
    }

    public boolean isFinished()
    {
        return this.finished;
    }

    public void setScale(final float scale)
    {
        this.scale = scale;
    }

    public void markFinished()
    {
        this.finished = true;
    }

    @Override
    @NonNull
    public String toString()
    {
        // size must be non-null here, or getShortName throws; the bitmap appears only as present
        // or absent.
        return "cityCode: " + this.cityCode + " size " + this.size.getShortName() + " isDefault? " + this.isDefault + " bitmap available? " + (this.bitmap != null);
    }
}
