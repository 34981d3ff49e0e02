package app.databinding;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/** Binding adapters that load images (a Uri, a URL string or a resource) through Glide. */
public final class ImageAdapter {

    private ImageAdapter() {
    }

    public static void loadImage(ImageView view, Object model) {
        Glide.with(view).load(model).into(view);
    }

    /** Center-cropped, with corners rounded by {@code radius} pixels. */
    public static void loadRoundedImage(ImageView view, Object model, float radius) {
        Glide.with(view).load(model)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(1, Math.round(radius))))
                .into(view);
    }
}
