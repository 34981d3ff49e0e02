/*
 * Abstract data-binding base for one comment in a notice thread: an avatar, a badge, author, date,
 * content, like and reply counts, and a reply button. The constructor keeps all eight views as
 * final fields. The concrete binding implements setComment to take the NoticeComment the row
 * shows.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.data.NoticeComment;

public abstract class NoticeCommentBinding extends ViewDataBinding {

    public final MaterialButton replyButton;
    public final AppCompatImageView avatarImage;

    /**
     * The bound comment. It is a plain mutable field, so writing it directly skips setComment and
     * by itself causes no view update.
     */
    public NoticeComment comment;
    public final AppCompatImageView badgeImage;
    public final MaterialTextView authorText;
    public final MaterialTextView dateText;
    public final MaterialTextView contentText;
    public final MaterialTextView likeCountText;
    public final MaterialTextView replyCountText;

    public NoticeCommentBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialButton replyButton, AppCompatImageView avatarImage, AppCompatImageView badgeImage
            , MaterialTextView authorText, MaterialTextView dateText, MaterialTextView contentText
            , MaterialTextView likeCountText, MaterialTextView replyCountText) {
        super(bindingComponent, root, localFieldCount);
        this.replyButton = replyButton;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.authorText = authorText;
        this.dateText = dateText;
        this.contentText = contentText;
        this.likeCountText = likeCountText;
        this.replyCountText = replyCountText;
    }

    public abstract void setComment(NoticeComment comment);
}
