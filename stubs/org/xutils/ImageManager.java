// Stand-in for xUtils3's org.xutils.ImageManager: a small working replacement written for this project.
package org.xutils;

import android.widget.ImageView;

import org.xutils.image.ImageOptions;

public interface ImageManager {

    /**
     * Loads http(s), file: or assets:// images into the view in the background.
     */
    void bind(ImageView view, String url, ImageOptions options);
}
