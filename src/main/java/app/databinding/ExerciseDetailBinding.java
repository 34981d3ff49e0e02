/*
 * Binds a screen to an ExerciseFeedViewModel handler. It shows images, texts and visibilities
 * taken from the handler's exercise, the handler's comment list, colors for the refresh layout,
 * and a text color and text resource for nameText. Each observable the handler exposes is
 * registered under a local field id, and a change to it sets a dirty bit and schedules a pass.
 * executeBindings then reads and clears the bits under the lock and touches only the views whose
 * masks match. setHandler sets bit 0x80, which every mask contains, so swapping the handler
 * rebinds everything.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ExerciseFeedViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Category;
import com.brivavo.boarstar.data.Exercise;
import com.brivavo.boarstar.data.Feed;
import com.brivavo.boarstar.data.User;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ExerciseDetailBinding extends ProfileHeaderBinding {
  /**
   * Maps the ids of views that carry no binding tag to slots 13 to 18 of the array filled by
   * mapBindings. The constructor casts those slots to fixed view types, so a slot number here must
   * match its cast there.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  // Bits 0-6 track the observed handler fields, bit 7 the handler itself, bit 8 a full rebind.
  public long dirtyFlags = -1L;

  public final NestedScrollView contentScroll;

  public final MaterialTextView categoryText;

  public final MaterialTextView titleText;

  public final MaterialCardView card;

  public final MaterialTextView answerCountText;

  static {
    viewIdMap.put(R.id.app_bar, 13);
    viewIdMap.put(R.id.collapsing, 14);
    viewIdMap.put(R.id.linear, 15);
    viewIdMap.put(R.id.toolbar, 16);
    viewIdMap.put(R.id.sheet_layout, 17);
    viewIdMap.put(R.id.join_layout, 18);
  }

  public ExerciseDetailBinding(DataBindingComponent bindingComponent, View view) {
    // Fills 19 slots: slots 0 to 12 come from the views' binding tags, and slots 13 to 18 come
    // from viewIdMap.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, null, viewIdMap));
  }

  private ExerciseDetailBinding(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    // The 9 is the number of observed local fields, ids 0 to 8 in t. Adding an observed field
    // means raising it, adding a case and giving the field a new dirty bit.
    super(bindingComponent, view, 9, (AppBarLayout) bindings[13],
        (CollapsingToolbarLayout) bindings[14],
        (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[6],
        (LinearLayout) bindings[18], (LinearLayout) bindings[15],
        (RecyclerView) bindings[10], (SmartRefreshLayout) bindings[9],
        (CoordinatorLayout) bindings[0], (ConstraintLayout) bindings[17],
        (Toolbar) bindings[16], (MaterialTextView) bindings[12],
        (MaterialTextView) bindings[7], (MaterialTextView) bindings[2]);
    // Clears the tags that mapBindings read, since they were only needed to find these views.
    this.avatarImage.setTag(null);
    this.coverImage.setTag(null);
    this.contentScroll = (NestedScrollView) bindings[11];
    this.contentScroll.setTag(null);
    this.categoryText = (MaterialTextView) bindings[3];
    this.categoryText.setTag(null);
    this.titleText = (MaterialTextView) bindings[4];
    this.titleText.setTag(null);
    this.card = (MaterialCardView) bindings[5];
    this.card.setTag(null);
    this.answerCountText = (MaterialTextView) bindings[8];
    this.answerCountText.setTag(null);
    this.commentList.setTag(null);
    this.refreshLayout.setTag(null);
    this.coordinator.setTag(null);
    this.nameText.setTag(null);
    this.levelText.setTag(null);
    this.countText.setTag(null);
    // Stores this binding on the root view, so a later lookup on that view returns this object
    // instead of binding again.
    view.setTag(R.id.dataBinding, this);
    // Schedules the first pass with only the full-rebind bit set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs the bits. This loses nothing, because 0x100 is part of every mask
      // that executeBindings tests, including 0x780.
      dirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Stays true while any bit waits, because executeBindings is the only place that sets the
      // bits back to 0.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Turns a local field id, as passed to updateRegistration, into its dirty bit. An id not
    // listed returns false, so no rebind is scheduled.
    switch (localFieldId) {
      case 0 :
        return onChangeHandlerRefreshColors((ObservableField) object, fieldId);
      case 1 :
        return onChangeHandlerNameColor((ObservableField) object, fieldId);
      case 2 :
        return onChangeHandlerExercise((ObservableField) object, fieldId);
      case 3 :
        return onChangeHandlerLevelColor((ObservableField) object, fieldId);
      case 4 :
        return onChangeHandlerCommentsVisible((ObservableField) object, fieldId);
      case 5 :
        return onChangeHandlerCountColor((ObservableField) object, fieldId);
      case 6 :
        return onChangeHandlerCommentList((ObservableArrayList) object, fieldId);
      case 7 :
      case 8 :
        // A load state changed: its bit is 1 << (slot + 2).
        synchronized (this) {
          dirtyFlags |= 1L << (localFieldId + 2);
        }
        return true;
    }
    return false;
  }

  /**
   * Only fieldId 0, which ObservableField.set sends for a change to the whole value, sets bit 0x1;
   * any other id returns false. The handlers below follow the same rule, each with its own bit.
   */
  private boolean onChangeHandlerRefreshColors(ObservableField handlerRefreshColors,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeHandlerNameColor(ObservableField handlerNameColor,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x4 alone makes exerciseDirty nonzero, so the next pass refreshes only the views that are
   * derived from the exercise.
   */
  private boolean onChangeHandlerExercise(ObservableField handlerExercise,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeHandlerLevelColor(ObservableField handlerLevelColor,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 8L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x10 makes the next pass re-read handler.isEmpty() and set the visibility of contentScroll
   * and refreshLayout.
   */
  private boolean onChangeHandlerCommentsVisible(ObservableField handlerCommentsVisible,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeHandlerCountColor(ObservableField handlerCountColor,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x40 makes the next pass hand the handler's list to ListAdapter.setItems again.
   */
  private boolean onChangeHandlerCommentList(ObservableArrayList handlerCommentList,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setHandler(ExerciseFeedViewModel handler) {
    this.mHandler = handler;
    synchronized (this) {
      // Bit 0x80 is in every mask, so the next pass re-reads each handler observable, re-registers
      // it in its slot and rebinds every view.
      dirtyFlags |= 0x80L;
    }
    // Id 12 is the same id that setVariable routes to this method.
    notifyPropertyChanged(12);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Takes and clears the bits in one locked step. A change that arrives while views are being
    // set sets new bits and schedules another pass, so it is not lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ExerciseFeedViewModel handler = this.mHandler;
    // The exercise views update on a full rebind (0x100), a new handler (0x80) or an exercise
    // change (0x4). For example, a lone exercise change gives 0x184 & 0x4 = 0x4.
    long exerciseDirty = 0x184L & dirtyFlags;
    // The Image type value is only read when the exercise branch will compare against it.
    String imageType = exerciseDirty != 0L ? Exercise.Type.Image.getValue() : null;
    boolean hasCategory;
    String answerCount;
    String categoryName;
    String userName;
    boolean isImage;
    int levelColor;
    int nameColor;
    String title;
    int countColor;
    ObservableArrayList<Feed> comments;
    Uri coverUri;
    Boolean commentsVisible;
    Uri avatarUri;
    String createdAt;
    int refreshColors;
    // Bits 0 to 8 drive the reads. When only the load-state bits 0x200 or 0x400 are set, every
    // value takes its default in the else branch and only the last block below runs.
    if ((0x1ffL & dirtyFlags) != 0L) {
      if ((dirtyFlags & 0x181L) != 0L) {
        ObservableField handlerRefreshColors;
        // With a null handler every value falls to null or 0, and updateRegistration with null
        // drops any listener held in that slot.
        if (handler != null) {
          handlerRefreshColors = handler.getPrimaryColor();
        } else {
          handlerRefreshColors = null;
        }
        // Registering again points slot 0 at whatever observable the handler returns now, so a new
        // handler's field replaces the old one.
        updateRegistration(0, handlerRefreshColors);
        // safeUnbox turns a null Integer into 0, so a missing field or a null value binds color 0.
        refreshColors = ViewDataBinding.safeUnbox(
            handlerRefreshColors != null ? (Integer) handlerRefreshColors.get() : null);
      } else {
        refreshColors = 0;
      }
      // Starts true, and stays true only when the exercise branch runs and finds a category.
      hasCategory = true;
      if ((dirtyFlags & 0x182L) != 0L) {
        ObservableField handlerNameColor;
        if (handler != null) {
          handlerNameColor = handler.getEmptyTextColor();
        } else {
          handlerNameColor = null;
        }
        updateRegistration(1, handlerNameColor);
        nameColor = ViewDataBinding.safeUnbox(
            handlerNameColor != null ? (Integer) handlerNameColor.get() : null);
      } else {
        nameColor = 0;
      }
      if (exerciseDirty != 0L) {
        ObservableField handlerExercise;
        if (handler != null) {
          handlerExercise = handler.getExercise();
        } else {
          handlerExercise = null;
        }
        updateRegistration(2, handlerExercise);
        Exercise exercise;
        if (handlerExercise != null) {
          exercise = (Exercise) handlerExercise.get();
        } else {
          exercise = null;
        }
        int post;
        User user;
        String type;
        Category category;
        // A null exercise gives null texts and URIs and a post count of 0, which still yields a
        // formatted answer count.
        if (exercise != null) {
          post = exercise.getPost();
          type = exercise.getType();
          category = exercise.getCategory();
          createdAt = exercise.getCreatedAt();
          coverUri = exercise.uri();
          title = exercise.getTitle();
          user = exercise.getUser();
        } else {
          post = 0;
          type = null;
          category = null;
          user = null;
          createdAt = null;
          coverUri = null;
          title = null;
        }
        // Formats the post count through the format_answer string resource; for example, with no
        // exercise the count is 0.
        answerCount = answerCountText.getResources().getString(R.string.format_answer,
            Integer.valueOf(post));
        if (category == null) {
          hasCategory = false;
        }
        // True only when the type equals Exercise.Type.Image's value; a null type counts as not an
        // image.
        if (type != null) {
          isImage = type.equals(imageType);
        } else {
          isImage = false;
        }
        categoryName = category != null ? category.getName() : null;
        if (user != null) {
          avatarUri = user.uri();
          userName = user.getName();
        } else {
          avatarUri = null;
          userName = null;
        }
      } else {
        isImage = false;
        hasCategory = false;
        categoryName = null;
        avatarUri = null;
        answerCount = null;
        userName = null;
        createdAt = null;
        coverUri = null;
        title = null;
      }
      if ((dirtyFlags & 0x188L) != 0L) {
        ObservableField handlerLevelColor;
        if (handler != null) {
          handlerLevelColor = handler.getEmptyTextRes();
        } else {
          handlerLevelColor = null;
        }
        updateRegistration(3, handlerLevelColor);
        levelColor = ViewDataBinding.safeUnbox(
            handlerLevelColor != null ? (Integer) handlerLevelColor.get() : null);
      } else {
        levelColor = 0;
      }
      if ((dirtyFlags & 0x190L) != 0L) {
        ObservableField handlerCommentsVisible;
        if (handler != null) {
          // The Boolean from handler.isEmpty() stays boxed and may be null; it drives the
          // visibility of both contentScroll and refreshLayout.
          handlerCommentsVisible = handler.isEmpty();
        } else {
          handlerCommentsVisible = null;
        }
        updateRegistration(4, handlerCommentsVisible);
        if (handlerCommentsVisible != null) {
          commentsVisible = (Boolean) handlerCommentsVisible.get();
        } else {
          commentsVisible = null;
        }
      } else {
        commentsVisible = null;
      }
      if ((dirtyFlags & 0x1a0L) != 0L) {
        ObservableField handlerCountColor;
        if (handler != null) {
          handlerCountColor = handler.getAccentColor();
        } else {
          handlerCountColor = null;
        }
        updateRegistration(5, handlerCountColor);
        countColor = ViewDataBinding.safeUnbox(
            handlerCountColor != null ? (Integer) handlerCountColor.get() : null);
      } else {
        countColor = 0;
      }
      // The handler's list object itself is registered in slot 6 and passed to
      // ListAdapter.setItems.
      if ((dirtyFlags & 0x1c0L) != 0L) {
        if (handler != null) {
          comments = handler.getItems();
        } else {
          comments = null;
        }
        updateRegistration(6, comments);
      } else {
        comments = null;
      }
    } else {
      // Reached only when the pass was started by load-state bits alone, so none of these defaults
      // reach a view.
      coverUri = null;
      title = null;
      categoryName = null;
      avatarUri = null;
      createdAt = null;
      commentsVisible = null;
      answerCount = null;
      userName = null;
      comments = null;
      countColor = 0;
      hasCategory = false;
      refreshColors = 0;
      isImage = false;
      nameColor = 0;
      levelColor = 0;
    }
    // All views derived from the exercise are set together, so a single exercise change refreshes
    // every one of them.
    if (exerciseDirty != 0L) {
      ImageAdapter.loadImage(this.avatarImage, avatarUri);
      ImageView coverImage = this.coverImage;
      // Cover corners use the dimen_32dp resource, which getDimension returns in pixels.
      ImageAdapter.loadRoundedImage(coverImage, coverUri,
          coverImage.getResources().getDimension(R.dimen.dimen_32dp));
      TextViewBindingAdapter.setText(this.categoryText, categoryName);
      VisibilityAdapter.setVisible(this.categoryText, hasCategory);
      TextViewBindingAdapter.setText(this.titleText, title);
      // The title's visibility and the card's visibility both follow the same isImage flag.
      VisibilityAdapter.setGone(this.titleText, isImage);
      VisibilityAdapter.setVisible(this.card, isImage);
      TextViewBindingAdapter.setText(this.answerCountText, answerCount);
      ResourceAdapter.setDate(this.levelText, createdAt);
      TextViewBindingAdapter.setText(this.countText, userName);
    }
    if ((dirtyFlags & 0x190L) != 0L) {
      // Both views follow the same Boolean read from handler.isEmpty().
      VisibilityAdapter.setVisible(this.contentScroll, commentsVisible);
      VisibilityAdapter.setGone(this.refreshLayout, commentsVisible);
    }
    if ((dirtyFlags & 0x1c0L) != 0L) {
      ListAdapter.setItems(this.commentList, comments);
    }
    if ((dirtyFlags & 0x1a0L) != 0L) {
      ColorAdapter.setAccentColor(this.refreshLayout, countColor);
    }
    if ((dirtyFlags & 0x181L) != 0L) {
      ColorAdapter.setPrimaryColor(this.refreshLayout, refreshColors);
    }
    if ((dirtyFlags & 0x182L) != 0L) {
      // nameText takes its color from getEmptyTextColor on bit 0x2 and its text from
      // getEmptyTextRes on bit 0x8, so the two can change apart.
      ResourceAdapter.setTextColorResource(this.nameText, nameColor);
    }
    if ((dirtyFlags & 0x188L) != 0L) {
      ResourceAdapter.setTextResource(this.nameText, levelColor);
    }
    // Slots 7 and 8 (bits 0x200 and 0x400) end the layout's refresh and load-more once their
    // requests answer.
    if ((dirtyFlags & 0x780L) != 0L) {
      // Re-registers the refreshing and loading-more observables in slots 7 and 8, so a new
      // handler's states are watched.
      updateRegistration(7, handler != null ? handler.getRefreshing() : null);
      updateRegistration(8, handler != null ? handler.getLoadingMore() : null);
      // The two flags tell which state moved. A lone slot 7 change (0x200) passes true and false,
      // while a full rebind or a new handler passes true for both.
      ColorAdapter.setLoadStates(this.refreshLayout, handler, (dirtyFlags & 0x380L) != 0L, (dirtyFlags & 0x580L) != 0L);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 12, the handler, is accepted, and the value must be an ExerciseFeedViewModel or
        // the cast throws ClassCastException.
        if (12 == variableId) {
            setHandler((ExerciseFeedViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
