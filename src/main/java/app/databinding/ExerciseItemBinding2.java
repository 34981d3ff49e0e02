/*
 * Concrete binding for an exercise list item that reads the user, category, pun, type, image,
 * answer count, date and title from one Exercise and pushes them into text, image and visibility
 * adapters. setExercise and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, derives every display value
 * and applies them in a single pass. No observable fields are watched, so the views change only
 * when a new Exercise is set or the whole binding is invalidated.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Category;
import com.brivavo.boarstar.data.Exercise;
import com.brivavo.boarstar.data.Pun;
import com.brivavo.boarstar.data.User;


public class ExerciseItemBinding2 extends ExerciseItemBinding {

    /**
     * Maps the ids of views that have no binding tag to fixed slots in the 12-entry bindings
     * array: constraint goes to slot 10 and txt_latest to slot 11.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first
     * executeBindings. Bit 0 marks a new exercise and bit 1 a full invalidation.
     */
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.helper.widget.Flow flowLayout;
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    public final com.google.android.material.textview.MaterialTextView latestText;
    public final com.google.android.material.textview.MaterialTextView titleText;
    public final com.google.android.material.textview.MaterialTextView nameText;

    static {
        sViewIdMap.put(R.id.constraint, 10);
        sViewIdMap.put(R.id.txt_latest, 11);
    }

    /**
     * mapBindings walks the layout once and fills a 12-slot array, placing tagged views at their
     * tag index and the sViewIdMap views at 10 and 11.
     */
    public ExerciseItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewIdMap));
    }

    private ExerciseItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[10], (androidx.appcompat.widget.AppCompatImageView) bindings[1], (com.google.android.material.textview.MaterialTextView) bindings[6], (com.google.android.material.textview.MaterialTextView) bindings[11], (com.google.android.material.textview.MaterialTextView) bindings[8], (com.google.android.material.textview.MaterialTextView) bindings[4]);
        this.imgIcon.setTag(null);
        MaterialCardView cardView = (MaterialCardView) bindings[0];
        cardView.setTag(null);
        this.titleText = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.titleText.setTag(null);
        this.nameText = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.nameText.setTag(null);
        this.flowLayout = (androidx.constraintlayout.helper.widget.Flow) bindings[5];
        this.flowLayout.setTag(null);
        this.imageView = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.imageView.setTag(null);
        this.latestText = (com.google.android.material.textview.MaterialTextView) bindings[9];
        this.latestText.setTag(null);
        this.txtName.setTag(null);
        this.txtCount.setTag(null);
        this.txtUnit.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets it be recovered from the
        // view. invalidateAll then schedules the first full bind.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone stands for rebinding everything, and executeBindings tests it together
            // with bit 0 through the 0x3 mask.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding registers no observable fields, so no field change
        // can dirty it.
        return false;
    }

    @Override
    public void setExercise(Exercise exercise) {
        this.exercise = exercise;
        // Bit 0 marks the exercise as changed. Id 2, passed to notifyPropertyChanged, is the same
        // variable id that setVariable accepts.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared in one locked step, so a setExercise arriving during
            // the bind sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Exercise exercise = this.exercise;
        // If either the exercise bit or the invalidate-all bit is set, every value below is
        // recomputed; otherwise no view is touched.
        long exerciseChanged = dirtyFlags & 0x3L;
        boolean showFlow = false;
        Uri imageUri;
        boolean hasCategory;
        String userName;
        boolean isImage;
        Uri avatarUri;
        String categoryName;
        boolean hasPun;
        String createdAt;
        String title;
        String formatAnswer;
        String punContent;
        if (exerciseChanged != 0) {
            String imageType = Exercise.Type.Image.getValue();
            Pun pun;
            User user;
            String type;
            Category category;
            int post;
            if (exercise != null) {
                pun = exercise.getPun();
                user = exercise.getUser();
                type = exercise.getType();
                imageUri = exercise.uri();
                createdAt = exercise.getCreatedAt();
                category = exercise.getCategory();
                title = exercise.getTitle();
                post = exercise.getPost();
            } else {
                post = 0;
                pun = null;
                user = null;
                type = null;
                imageUri = null;
                createdAt = null;
                category = null;
                title = null;
            }
            if (pun != null) {
                punContent = pun.getContent();
            } else {
                punContent = null;
            }
            hasPun = pun != null;
            hasCategory = category != null;
            // The answer count post is substituted into the format_answer string resource, so a
            // null exercise formats 0.
            formatAnswer = latestText.getResources().getString(R.string.format_answer, post);
            if (exerciseChanged != 0) {
                if (hasPun) dirtyFlags |= 8L;
                else dirtyFlags |= 4L;
            }
            if (user != null) {
                userName = user.getName();
                avatarUri = user.uri();
            } else {
                userName = null;
                avatarUri = null;
            }
            // isImage is true only when the type string equals the value of Exercise.Type.Image; a
            // null type counts as not an image.
            if (type != null) {
                isImage = type.equals(imageType);
            } else {
                isImage = false;
            }
            if (category != null) {
                categoryName = category.getName();
            } else {
                categoryName = null;
            }
        } else {
            isImage = false;
            hasPun = false;
            hasCategory = false;
            punContent = null;
            userName = null;
            categoryName = null;
            formatAnswer = null;
            createdAt = null;
            title = null;
            avatarUri = null;
            imageUri = null;
        }
        long bindChanged = dirtyFlags & 0x3L;
        // The flow row is shown only for an exercise that has a pun and whose type is the image
        // type; every other case leaves showFlow false.
        if (bindChanged != 0 && hasPun) {
            showFlow = isImage;
        }
        if (bindChanged != 0) {
            // Every view is written in this one pass. nameText is shown only when there is a
            // category, the image view only for image exercises, and txtUnit is set gone for image
            // exercises.
            ImageAdapter.loadImage(imgIcon, avatarUri);
            TextViewBindingAdapter.setText(titleText, userName);
            TextViewBindingAdapter.setText(nameText, categoryName);
            VisibilityAdapter.setVisible(nameText, hasCategory);
            VisibilityAdapter.setVisible(flowLayout, showFlow);
            VisibilityAdapter.setVisible(this.imageView, isImage);
            ImageView image = this.imageView;
            // The dimen_10dp dimension, read in pixels from the image view's resources, is passed
            // as the rounding value.
            ImageAdapter.loadRoundedImage(image, imageUri, image.getResources().getDimension(R.dimen.dimen_10dp));
            TextViewBindingAdapter.setText(latestText, formatAnswer);
            TextViewBindingAdapter.setText(txtName, punContent);
            ResourceAdapter.setDate(txtCount, createdAt);
            TextViewBindingAdapter.setText(txtUnit, title);
            VisibilityAdapter.setGone(txtUnit, isImage);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 (the exercise) is accepted; any other id returns false so the caller
        // knows the value was not set.
        if (2 == variableId) {
            setExercise((Exercise) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
