/*
 * Binds a Banner to a single image view and loads the banner's uri as a rounded image. Bits in
 * dirtyFlags track what changed: setBanner sets 0x1 and invalidateAll sets 0x2, both under the
 * object lock. requestRebind schedules executeBindings, which takes and clears the bits in one
 * locked step before touching any view.
 */
package app.databinding;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Banner;


public class BannerItemBinding2 extends BannerItemBinding {

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 straight
     * away.
     */
    public long dirtyFlags = -1L;

    public BannerItemBinding2(DataBindingComponent bindingComponent, View root) {
        // With a count of 1 the only binding, slot 0, is the root view itself, so image and
        // getRoot() are the same view.
        super(bindingComponent, root, 0
            , (AppCompatImageView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
            );
        // Clearing the plain tag removes the layout marker that mapBindings read; the keyed tag
        // set next is separate and lets the binding be found from its root view.
        this.image.setTag(null);
        
        this.getRoot().setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this){
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setBanner(Banner banner) {
        this.mBanner = banner;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Uri bannerUri = null;
        Banner banner = this.mBanner;

        // Mask 0x3 covers both a new banner and a full invalidation; with a null banner, bannerUri
        // stays null and that null is still handed to the loader.
        if ((dirtyFlags & 0x3L) != 0) {
                if (banner != null) {
                    // read banner.uri()
                    bannerUri = banner.uri();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after invalidateAll the flags are 0x2, 0x2 & 0x3 is nonzero, so the image
            // is reloaded with the 10dp dimension resource converted to pixels by getDimension.
            ImageAdapter.loadRoundedImage(this.image, bannerUri, this.image.getResources().getDimension(R.dimen.dimen_10dp));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted, the same id setBanner reports to
        // notifyPropertyChanged; any other id returns false.
        if (2 == variableId) {
            setBanner((Banner) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
