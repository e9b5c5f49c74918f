// Stand-in for xUtils3's org.xutils.image.ImageOptions: a small working replacement written for this project.
package org.xutils.image;

import android.widget.ImageView;

/**
 * How an image is shown: scale type and the drawables shown while loading and on failure.
 */
public class ImageOptions {

    ImageView.ScaleType imageScaleType;
    int loadingDrawableId;
    int failureDrawableId;
    // Kept for the callers; a GIF shows its first frame either way.
    boolean ignoreGif = true;

    public static class Builder {

        private final ImageOptions options = new ImageOptions();

        public Builder setImageScaleType(ImageView.ScaleType imageScaleType) {
            options.imageScaleType = imageScaleType;
            return this;
        }

        public Builder setLoadingDrawableId(int loadingDrawableId) {
            options.loadingDrawableId = loadingDrawableId;
            return this;
        }

        public Builder setFailureDrawableId(int failureDrawableId) {
            options.failureDrawableId = failureDrawableId;
            return this;
        }

        public Builder setIgnoreGif(boolean ignoreGif) {
            options.ignoreGif = ignoreGif;
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }
}
