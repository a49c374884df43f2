package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * The app's image loader: a thin layer over Picasso that reports through CompletionCallback.
 * CachedImageLoader installs the shared instance (with its OkHttp disk cache) at start.
 */
public final class ImageLoader {

    private final Picasso picasso;

    private ImageLoader(Picasso picasso) {
        this.picasso = picasso;
    }

    /** The shared loader; Picasso's default one until setInstance installs another. */
    public static ImageLoader getInstance() {
        return new ImageLoader(Picasso.get());
    }

    public static ImageLoader get() {
        return getInstance();
    }

    /** Installs the shared loader. Throws IllegalStateException if one is already installed. */
    public static void setInstance(ImageLoader imageLoader) {
        Picasso.setSingletonInstance(imageLoader.picasso);
    }

    public Request load(String url) {
        return new Request(picasso.load(url));
    }

    /** Shows the image at url in target, with the placeholder until it arrives. */
    public void load(ImageView target, String url, int placeholderResId) {
        picasso.load(url).placeholder(placeholderResId).into(target);
    }

    public static final class Builder {
        private final Picasso.Builder builder;

        public Builder(Context context) {
            builder = new Picasso.Builder(context);
        }

        /** Shows where each image came from (network, disk, memory) on the image. */
        public Builder setDebug(boolean debug) {
            builder.indicatorsEnabled(debug);
            return this;
        }

        public Builder setLoggingEnabled(boolean enabled) {
            builder.loggingEnabled(enabled);
            return this;
        }

        public Builder downloader(Downloader downloader) {
            builder.downloader(downloader);
            return this;
        }

        public ImageLoader build() {
            return new ImageLoader(builder.build());
        }
    }

    /** One image request, configured and then fetched or shown in a view. */
    public static final class Request {
        private final RequestCreator creator;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        public Request networkPolicy(NetworkPolicy policy) {
            creator.networkPolicy(policy);
            return this;
        }

        public Request transform(Transformation transformation) {
            creator.transform(transformation);
            return this;
        }

        public Request placeholder(int placeholderResId) {
            creator.placeholder(placeholderResId);
            return this;
        }

        public Request placeholder(Drawable placeholder) {
            creator.placeholder(placeholder);
            return this;
        }

        public Request error(int errorResId) {
            creator.error(errorResId);
            return this;
        }

        public Request fit() {
            creator.fit();
            return this;
        }

        public void fetch(CompletionCallback callback) {
            creator.fetch(toCallback(callback));
        }

        public void into(ImageView target) {
            creator.into(target);
        }

        public void into(ImageView target, CompletionCallback callback) {
            creator.into(target, toCallback(callback));
        }

        public void into(ImageView target, Callback callback) {
            creator.into(target, callback);
        }

        private static Callback toCallback(final CompletionCallback callback) {
            if (callback == null) {
                return null;
            }
            return new Callback() {
                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onError(Exception e) {
                    callback.onFailure(e);
                }
            };
        }
    }
}
