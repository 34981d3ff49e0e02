/*
 * Abstract binding for a banner item layout that keeps its single image view and a public Banner
 * field, which subclasses are expected to fill through setBanner.
 */
package app.databinding;

import android.view.View;

public abstract class BannerItemBinding extends androidx.databinding.ViewDataBinding {
    public com.brivavo.boarstar.data.Banner mBanner;
    public final androidx.appcompat.widget.AppCompatImageView image;

    public BannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView image
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    public abstract void setBanner(com.brivavo.boarstar.data.Banner Banner);

}
