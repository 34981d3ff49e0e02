/*
 * Binds a detail screen for a Pun to an ImitateViewModel. Eight observables from the view model
 * drive a collect button, the author's avatar and name, a join count, an empty-state text view, a
 * visibility switch between a scroll view and the refresh layout, the refresh and load-more
 * states, and the list of shows. Each observable owns one dirty bit from 0x1 to 0x80 and is
 * registered in its own local slot; 0x100 marks a new view model and 0x200 a full invalidate.
 * executeBindings takes and clears the bits under the lock, reads only the observables whose bit
 * or one of those two bits is set, then updates only the views tied to them.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.pun.ImitateViewModel;
import com.brivavo.boarstar.data.Pun;
import com.brivavo.boarstar.data.Show;
import com.brivavo.boarstar.data.User;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;


public class PunDetailBinding extends ImitateBinding {
    /**
     * Maps layout ids to binding slots 9 to 13, for views that carry an id but no binding tag. The
     * tagged views fill slots 0 to 8.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags = -1L;
    public final MaterialTextView joinText;
    public final NestedScrollView scrollView;
    public final MaterialTextView countText;


    static {
        viewIds.put(R.id.app_bar, 9);
        viewIds.put(R.id.collapsing, 10);
        viewIds.put(R.id.txt_content, 11);
        viewIds.put(R.id.toolbar, 12);
        viewIds.put(R.id.btn_shoot, 13);
    }


    public PunDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots and no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIds));
    }

    private PunDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local observable slots, one for each view model field registered in
        // executeBindings. Slot order in the array is: 0 root, 1 avatar image, 2 subtitle text, 3
        // join text, 4 button, 5 refresh layout, 6 recycler, 7 scroll view, 8 count text.
        super(bindingComponent, root, 8, (AppBarLayout) bindings[9], (MaterialButton) bindings[4],
                (LinearLayout) bindings[13], (CollapsingToolbarLayout) bindings[10],
                (AppCompatImageView) bindings[1], (RecyclerView) bindings[6], (SmartRefreshLayout) bindings[5],
                (Toolbar) bindings[12], (MaterialTextView) bindings[11], (MaterialTextView) bindings[2]);

        // Only views found by binding tag have their tag cleared here. Views found by id alone are
        // left as they are.
        button.setTag(null);
        image.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);

        joinText = (MaterialTextView) bindings[3];
        joinText.setTag(null);
        scrollView = (NestedScrollView) bindings[7];
        scrollView.setTag(null);
        countText = (MaterialTextView) bindings[8];
        countText.setTag(null);
        recyclerView.setTag(null);
        refreshLayout.setTag(null);
        subtitleText.setTag(null);

        // Stores this binding on the root so DataBindingUtil can retrieve it from the view.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass with only 0x200 set, and every block mask in executeBindings
        // includes that bit.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ImitateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x100 is part of every block mask, so a new view model causes all eight observables
            // to be re-read and re-registered.
            dirtyFlags |= 0x100L;
        }
        // Property id 12 matches the id that setVariable accepts.
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot given to updateRegistration. A change notification with field
        // id 0 sets that slot's bit; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0: {
                ObservableField field = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                ObservableField field = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                ObservableField field = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                ObservableField field = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                ObservableField field = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 16L;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                ObservableField field = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 32L;
                    }
                    return true;
                }
                return false;
            }
            case 6: {
                ObservableField field = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 64L;
                    }
                    return true;
                }
                return false;
            }
            case 7: {
                ObservableArrayList arrayList = (ObservableArrayList) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 128L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long bindingFlags;
        synchronized (this) {
            bindingFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ImitateViewModel viewModel = this.viewModel;
        int emptyTextRes;
        int loadMoreState;
        Boolean joined;
        String collectText;
        int refreshState;
        String joinCountText;
        Uri avatarUri;
        String userName;
        ObservableArrayList<Show> shows;
        int emptyIconRes;
        int strokeColor;
        int backgroundTint;

        // 0x3ff is the union of all ten bits. When none is set, the else branch only gives every
        // local a default, and no view block below runs because each of their masks lies inside
        // 0x3ff.
        if ((0x3ffL & bindingFlags) != 0L) {
            // Each block mask is its observable's bit plus 0x300. For example, a change in only
            // the collected field sets 0x8, so just the 0x308 block re-reads and only the button
            // is updated.
            if ((bindingFlags & 0x301L) != 0L) {
                ObservableField emptyTextField;
                if (viewModel != null) {
                    emptyTextField = viewModel.getEmptyTextRes();
                } else {
                    emptyTextField = null;
                }
                // Registering with the field, or with null when there is no view model, replaces
                // the listener held in slot 0. Later changes to the current field then set 0x1.
                updateRegistration(0, emptyTextField);
                // safeUnbox turns a null field or a null value into 0.
                emptyTextRes = ViewDataBinding.safeUnbox(emptyTextField != null ? (Integer) emptyTextField.get() : null);
            } else {
                emptyTextRes = 0;
            }
            if ((bindingFlags & 0x302L) != 0L) {
                ObservableField loadMoreStateField;
                if (viewModel != null) {
                    loadMoreStateField = viewModel.getLoadMoreState();
                } else {
                    loadMoreStateField = null;
                }
                updateRegistration(1, loadMoreStateField);
                loadMoreState = ViewDataBinding.safeUnbox(loadMoreStateField != null ? (Integer) loadMoreStateField.get() : null);
            } else {
                loadMoreState = 0;
            }
            if ((bindingFlags & 0x304L) != 0L) {
                ObservableField joinedField;
                if (viewModel != null) {
                    joinedField = viewModel.isEmpty();
                } else {
                    joinedField = null;
                }
                // The Boolean stays boxed and may be null. It is passed as is to both visibility
                // adapters below.
                updateRegistration(2, joinedField);
                if (joinedField != null) {
                    joined = (Boolean) joinedField.get();
                } else {
                    joined = null;
                }
            } else {
                joined = null;
            }
            long collectedChanged = bindingFlags & 0x308L;
            if (collectedChanged != 0L) {
                ObservableField collectedField;
                if (viewModel != null) {
                    collectedField = viewModel.getCollected();
                } else {
                    collectedField = null;
                }
                updateRegistration(3, collectedField);
                boolean collected = ViewDataBinding.safeUnbox(collectedField != null ? (Boolean) collectedField.get() : null);
                if (collectedChanged != 0L) {
                    long flags;
                    long extraFlag;
                    // These extra bits are OR-ed only into the local copy to record which branch
                    // was taken; the dirty field itself is not touched.
                    if (collected) {
                        flags = bindingFlags | 0x800L | 0x2000L;
                        extraFlag = 0x8000L;
                    } else {
                        flags = bindingFlags | 0x400L | 0x1000L;
                        extraFlag = 0x4000L;
                    }
                    bindingFlags = flags | extraFlag;
                }
                // A collected state picks the collected string, a white stroke and a transparent
                // tint. Otherwise the button gets the collect string with a purple stroke and
                // tint. Colors are read through the button's resources.
                collectText = button.getResources().getString(collected ? R.string.collected : R.string.collect);
                strokeColor = collected ? ViewDataBinding.getColorFromResource(button, R.color.white)
                        : ViewDataBinding.getColorFromResource(button, R.color.purple_500);
                backgroundTint = collected ? ViewDataBinding.getColorFromResource(button, R.color.transparent)
                        : ViewDataBinding.getColorFromResource(button, R.color.purple_500);
            } else {
                backgroundTint = 0;
                collectText = null;
                strokeColor = 0;
            }
            if ((bindingFlags & 0x310L) != 0L) {
                ObservableField refreshStateField;
                if (viewModel != null) {
                    refreshStateField = viewModel.getRefreshState();
                } else {
                    refreshStateField = null;
                }
                updateRegistration(4, refreshStateField);
                refreshState = ViewDataBinding.safeUnbox(refreshStateField != null ? (Integer) refreshStateField.get() : null);
            } else {
                refreshState = 0;
            }
            if ((bindingFlags & 0x320L) != 0L) {
                ObservableField punField;
                if (viewModel != null) {
                    punField = viewModel.getPun();
                } else {
                    punField = null;
                }
                updateRegistration(5, punField);
                Pun pun;
                if (punField != null) {
                    pun = (Pun) punField.get();
                } else {
                    pun = null;
                }
                int remake;
                User user;
                if (pun != null) {
                    // A null pun gives remake 0 and no user. The join text is then format_join
                    // filled with 0, and the avatar and name are null.
                    remake = pun.getRemake();
                    user = pun.getUser();
                } else {
                    user = null;
                    remake = 0;
                }
                Resources resources = joinText.getResources();
                // Setting 0 on both pun branches means emptyIconRes always has a value before the
                // 0x340 block. That block overwrites it only when its bit is set.
                emptyIconRes = 0;
                // The remake count is the single format argument; for example, remake 3 is passed
                // to R.string.format_join as 3.
                joinCountText = resources.getString(R.string.format_join, remake);
                if (user != null) {
                    avatarUri = user.uri();
                    userName = user.getName();
                } else {
                    avatarUri = null;
                    userName = null;
                }
            } else {
                emptyIconRes = 0;
                joinCountText = null;
                avatarUri = null;
                userName = null;
            }
            if ((bindingFlags & 0x340L) != 0L) {
                ObservableField emptyIconField;
                if (viewModel != null) {
                    emptyIconField = viewModel.getEmptyIconRes();
                } else {
                    emptyIconField = null;
                }
                updateRegistration(6, emptyIconField);
                emptyIconRes = ViewDataBinding.safeUnbox(emptyIconField != null ? (Integer) emptyIconField.get() : null);
            }
            if ((bindingFlags & 0x380L) != 0L) {
                if (viewModel != null) {
                    // The list itself is registered in slot 7, so list changes reported with field
                    // id 0 set 0x80.
                    shows = viewModel.getItems();
                } else {
                    shows = null;
                }
                updateRegistration(7, shows);
            } else {
                shows = null;
            }
        } else {
            strokeColor = 0;
            emptyIconRes = 0;
            emptyTextRes = 0;
            loadMoreState = 0;
            backgroundTint = 0;
            refreshState = 0;
            joinCountText = null;
            avatarUri = null;
            userName = null;
            shows = null;
            joined = null;
            collectText = null;
        }
        if ((bindingFlags & 0x308L) != 0L) {
            // setBackgroundTintList is called only on SDK 21 and above, where View provides it. On
            // older SDKs the tint is skipped, but the text and stroke are still set.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.button.setBackgroundTintList(ColorStateList.valueOf(backgroundTint));
            }
            TextViewBindingAdapter.setText(this.button, collectText);
            this.button.setStrokeColor(ColorStateList.valueOf(strokeColor));
        }
        if ((0x320L & bindingFlags) != 0L) {
            ImageAdapter.loadImage(this.image, avatarUri);
            TextViewBindingAdapter.setText(this.joinText, joinCountText);
            TextViewBindingAdapter.setText(this.subtitleText, userName);
        }
        if ((bindingFlags & 0x304L) != 0L) {
            // The same Boolean goes to both views, so the scroll view and the refresh layout
            // switch together.
            VisibilityAdapter.setVisible(this.scrollView, joined);
            VisibilityAdapter.setGone(this.refreshLayout, joined);
        }
        if ((0x340L & bindingFlags) != 0L) {
            // The count text view shows the empty-state icon and text. The two are updated under
            // separate masks, so either can change alone.
            ResourceAdapter.setDrawable(this.countText, emptyIconRes);
        }
        if ((0x301L & bindingFlags) != 0L) {
            ResourceAdapter.setTextResource(this.countText, emptyTextRes);
        }
        if ((0x380L & bindingFlags) != 0L) {
            // Passes the observable list itself, or null when there is no view model.
            ListAdapter.setItems(this.recyclerView, shows);
        }
        if ((bindingFlags & 0x310L) != 0L) {
            ColorAdapter.setRefreshState(this.refreshLayout, refreshState);
        }
        if ((bindingFlags & 0x302L) != 0L) {
            ColorAdapter.setLoadMoreState(this.refreshLayout, loadMoreState);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits count, because there is no included binding to check.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((ImitateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
