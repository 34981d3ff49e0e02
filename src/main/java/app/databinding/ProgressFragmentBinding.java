/*
 * Binds a screen that holds a fragment container and an included progress layer. The progress
 * layer's status is taken from the view model's observable page value. Dirty bits: 0x1 the page
 * field changed, 0x2 a new view model, 0x4 a full invalidate. Any of these bits makes
 * executeBindings read the page again and pass it to the progress layer, then run the layer's own
 * pending bindings. The pending checks and invalidateAll also cover the included layer.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.brivavo.boarstar.R;

import app.feed.FeedViewModel;

public class ProgressFragmentBinding extends ProgressFragmentBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root, the included progress layer, and the fragment container.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits inside slot 0, the root, and its binding is placed in slot 1.
        sIncludes.setIncludes(0, new String[] { "progress_layer" }, new int[] { 1 }, new int[] { R.layout.progress_layer });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 2);
    }


    public ProgressFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and handed over here.
    private ProgressFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observable slot 0 for the page field.
        super(bindingComponent, root, 1, (FragmentContainerView) bindings[2]);
        this.progressLayer = (VisibilityBinding) bindings[1];
        if (this.progressLayer != null) {
            // Links the included layer to this binding, so it rebinds together with this one.
            setContainedBinding(this.progressLayer);
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
        }

        public final VisibilityBinding progressLayer;
        /**
         * All bits are set until o() replaces the value with 0x4, so hasPendingBindings() reports pending work from
         * the start.
         */
        public long dirtyFlags = -1;


        @Override
        public boolean hasPendingBindings() {
        synchronized (this) {
        if (dirtyFlags != 0) {
        return true;
        }
        }
            // When this binding has nothing pending, the answer comes from the progress layer.
            return this.progressLayer.hasPendingBindings();
        }

        @Override
        public void invalidateAll() {
                synchronized(this) {
                        this.dirtyFlags = 0x4L;
                        }
                        // The layer is invalidated too, so both rebind fully on the next pass.
                        this.progressLayer.invalidateAll();
                        requestRebind();
        }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
        return onChangeViewModelPage((ObservableField<Integer>) object, fieldId);
        }
        return false;
        }
        private boolean onChangeViewModelPage(ObservableField<Integer> viewModelPage, int fieldId) {
        // Only a change of the whole field, with fieldId 0, marks bit 0x1.
        if (fieldId == 0) {
        synchronized(this) {
        dirtyFlags |= 0x1L;
        }
        return true;
        }
        else {
        return false;
        }
        }

        @Override
        public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
        }
        ObservableField<Integer> viewModelPage = null;
        int progressLayerStatus = 0;
        Integer viewModelPageGet = null;
        FeedViewModel viewModel = this.viewModel;

        // 0x7 covers every bit in use, so any change recomputes the status.
        if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
        // read viewModel.page
        viewModelPage = viewModel.getPage();
        }
        // Points observable slot 0 at the current page field, so a later set() on it comes back
        // here through onFieldChange.
        updateRegistration(0, viewModelPage);


        if (viewModelPage != null) {
        // read viewModel.page.get()
        viewModelPageGet = viewModelPage.get();
        }


        // A null page becomes 0. For example, a page holding 2 passes status 2 to the layer.
        progressLayerStatus = ViewDataBinding.safeUnbox(viewModelPageGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {
        this.progressLayer.setStatus(progressLayerStatus);
        }
        // Runs after setStatus, so the layer shows the new status in this same pass.
        executeBindingsOn(this.progressLayer);
        }
        /**
         * Sets the variable
         * @param viewModel the viewModel for this binding
         */
        @Override
                public void setViewModel(FeedViewModel viewModel) {
                this.viewModel = viewModel;
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                        }
                        // Id 12 matches the id that setVariable accepts.
                        notifyPropertyChanged(12);
                        requestRebind();
        }
    

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((FeedViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
