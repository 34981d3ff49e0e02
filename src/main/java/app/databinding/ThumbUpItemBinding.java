/*
 * Abstract data-binding base for a thumbs-up notice row. It holds an avatar, a badge and an icon
 * image, the name, content, count and time texts, and a NoticeThumbUp variable. The views are set
 * once in the constructor. The notice is replaced through setThumbUp, which a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.data.NoticeThumbUp;

public abstract class ThumbUpItemBinding extends ViewDataBinding {

    /**
     * Non-final, so the subclass's setter can store a new notice on each bind.
     */
    public NoticeThumbUp thumbUp;
    public final AppCompatImageView avatar;
    public final AppCompatImageView thumbBadge;
    public final MaterialTextView contentText;
    public final MaterialTextView countText;
    public final AppCompatImageView thumbIcon;
    public final MaterialTextView nameText;
    public final MaterialTextView timeText;

    public abstract void setThumbUp(NoticeThumbUp thumbUp);


    /**
     * The image views come first in this parameter order, then the text views. The subclass must
     * pass its mapped slots to match.
     */
    public ThumbUpItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView avatar, AppCompatImageView thumbBadge, AppCompatImageView thumbIcon, MaterialTextView contentText, MaterialTextView countText, MaterialTextView nameText, MaterialTextView timeText) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.thumbBadge = thumbBadge;
        this.contentText = contentText;
        this.countText = countText;
        this.thumbIcon = thumbIcon;
        this.nameText = nameText;
        this.timeText = timeText;
    }
}
