/*
 * Binds one show item: cover and avatar images, a tags row holding a FlexboxLayout, and name, date
 * and description texts, all kept as final fields. Two nullable variables, the Show being
 * displayed and a ShowActionListener held in category, are set by a subclass through setShow and
 * setCategory.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.data.Show;

import app.landing.ShowActionListener;

public abstract class ShowItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imgAvatar;
    @NonNull
    public final AppCompatImageView imgCover;
    @NonNull
    public final FlexboxLayout tagsFlexbox;
    @NonNull
    public final LinearLayout tagsLayout;
    @NonNull
    public final MaterialTextView txtDate;
    @NonNull
    public final MaterialTextView txtDesc;
    @NonNull
    public final MaterialTextView txtName;
    /**
     * Typed as ShowActionListener and assigned through setCategory.
     */
    @Nullable
    public ShowActionListener category;
    @Nullable
    public Show show;

    /**
     * Every view argument is stored, in the order cover, avatar, tags layout, tags flexbox, name,
     * date, description.
     */
    public ShowItemBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView imgCover, AppCompatImageView imgAvatar,
                              LinearLayout tagsLayout, FlexboxLayout tagsFlexbox,
                              MaterialTextView txtName, MaterialTextView txtDate,
                              MaterialTextView txtDesc) {
        super(bindingComponent, root, localFieldCount);
        this.imgCover = imgCover;
        this.imgAvatar = imgAvatar;
        this.tagsLayout = tagsLayout;
        this.tagsFlexbox = tagsFlexbox;
        this.txtName = txtName;
        this.txtDate = txtDate;
        this.txtDesc = txtDesc;
    }

    public abstract void setShow(@Nullable Show show);

    public abstract void setCategory(@Nullable ShowActionListener category);
}
