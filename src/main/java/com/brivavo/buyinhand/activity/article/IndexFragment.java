/*
 * Shows the article index list inside a fragment. onCreateView inflates the data-bound layout and
 * stores the binding. It then gives the binding the lazily built view model and gives the view
 * model a FragmentHost over this fragment. onViewCreated then wires pull-to-refresh, the
 * recycler's padding, a divider, an adapter over an empty ListHolder and the action button. The
 * view model lasts as long as the fragment instance, so its items outlive a destroyed view, while
 * the view cache is cleared in onDestroyView. Public static access methods expose the private
 * binding and view model to other classes.
 */
package com.brivavo.buyinhand.activity.article;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.adapter.ListHolder;
import com.brivavo.buyinhand.activity.base.BaseFragment;
import com.brivavo.buyinhand.databinding.ArticleIndexBinding;
import com.brivavo.buyinhand.ui.FragmentHost;
import com.brivavo.buyinhand.util.ext.ContextExt;
import com.brivavo.buyinhand.util.ext.RefreshLayoutHelper;
import com.brivavo.buyinhand.widget.CatRefreshLayout;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class IndexFragment extends BaseFragment {

    /**
     * Set in onCreateView. Every later read checks it and throws
     * UninitializedPropertyAccessException while it is still null.
     */
    private ArticleIndexBinding binding;
    /**
     * IndexViewModelInitializer.INSTANCE builds the view model on the first getValue, and later
     * calls return that same instance for this fragment's lifetime.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(IndexViewModelInitializer.INSTANCE);
    /**
     * Maps view ids to views found in the current view hierarchy. It is created on the first
     * lookup and emptied by clearViewCache.
     */
    private HashMap _$_findViewCache;

    public static final ArticleIndexBinding access$getBinding$p(IndexFragment indexFragment) {
        ArticleIndexBinding articleIndexBinding = indexFragment.binding;
        if (articleIndexBinding != null) {
            return articleIndexBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Goes through the lazy delegate, so calling it first creates the view model if nothing has
     * read it yet.
     */
    public static final IndexViewModel access$getViewModel$p(IndexFragment indexFragment) {
        return indexFragment.obtainViewModel();
    }

    @Override
    public View findCachedViewById(int i2) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        // Before onCreateView, or after the view is destroyed, getView returns null, and null is
        // returned without touching the cache.
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i2);
        // A null result is cached too, but it reads back as null, so the next call searches again.
        this._$_findViewCache.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }

    private final IndexViewModel obtainViewModel() {
        return (IndexViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Runs from onDestroyView so that views of a destroyed hierarchy are not returned once the
     * view is recreated. It does nothing if no lookup ever created the map.
     */
    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // system adds the returned root itself.
        ViewDataBinding inflate = DataBindingUtil.inflate(layoutInflater, R.layout.data_bound_layout, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "DataBindingUtil.inflate(…layout, container, false)");
        ArticleIndexBinding articleIndexBinding = (ArticleIndexBinding) inflate;
        this.binding = articleIndexBinding;
        if (articleIndexBinding != null) {
            // The binding gets the view model for its expressions, and the view model gets a
            // FragmentHost wrapping this fragment. A new host is made each time the view is
            // created.
            articleIndexBinding.setViewModel(obtainViewModel());
            obtainViewModel().setHost(new FragmentHost(this));
            ArticleIndexBinding articleIndexBinding2 = this.binding;
            if (articleIndexBinding2 != null) {
                return articleIndexBinding2.getRoot();
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        ArticleIndexBinding articleIndexBinding = this.binding;
        if (articleIndexBinding != null) {
            // Refresh gestures go to an IndexRefreshListener built with this fragment.
            articleIndexBinding.refreshLayout.setOnRefreshListener(new IndexRefreshListener(this));
            ArticleIndexBinding articleIndexBinding2 = this.binding;
            if (articleIndexBinding2 != null) {
                CatRefreshLayout catRefreshLayout = articleIndexBinding2.refreshLayout;
                Intrinsics.checkExpressionValueIsNotNull((Object) catRefreshLayout, "binding.refreshLayout");
                RefreshLayoutHelper.setup(catRefreshLayout, false, false);
                Context requireContext = requireContext();
                Intrinsics.checkExpressionValueIsNotNull((Object) requireContext, "requireContext()");
                // 16 dp for left and right and 8 dp for top are converted to pixels. The int cast
                // drops any fraction, so 42.5 px becomes 42.
                int horizontalPadding = (int) ContextExt.dpToPx(requireContext, 16.0f);
                Context requireContext2 = requireContext();
                Intrinsics.checkExpressionValueIsNotNull((Object) requireContext2, "requireContext()");
                int topPadding = (int) ContextExt.dpToPx(requireContext2, 8.0f);
                ArticleIndexBinding articleIndexBinding3 = this.binding;
                if (articleIndexBinding3 != null) {
                    View view2 = articleIndexBinding3.recycler;
                    Intrinsics.checkExpressionValueIsNotNull((Object) view2, "binding.recycler");
                    // Only left, top and right are replaced; the existing bottom padding is read
                    // back and kept.
                    view2.setPadding(horizontalPadding, topPadding, horizontalPadding, view2.getPaddingBottom());
                    ArticleIndexBinding articleIndexBinding4 = this.binding;
                    if (articleIndexBinding4 != null) {
                        RecyclerView recyclerView = articleIndexBinding4.recycler;
                        Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView, "binding.recycler");
                        ContextExt.setup(recyclerView);
                        // 1 is DividerItemDecoration.VERTICAL, so dividers are drawn between the
                        // rows of a vertical list.
                        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), 1);
                        // The divider_10dp drawable replaces the default divider. If it cannot be
                        // loaded, the else branch throws NullPointerException through
                        // Intrinsics.throwNpe.
                        Drawable drawable = requireActivity().getDrawable(R.drawable.divider_10dp);
                        if (drawable != null) {
                            dividerItemDecoration.setDrawable(drawable);
                            ArticleIndexBinding articleIndexBinding5 = this.binding;
                            if (articleIndexBinding5 != null) {
                                articleIndexBinding5.recycler.addItemDecoration(dividerItemDecoration);
                                // The adapter is given this fragment and a new, empty ListHolder;
                                // the recycler shows whatever that holder is filled with.
                                IndexAdapter indexAdapter = new IndexAdapter(this, new ListHolder<>());
                                ArticleIndexBinding articleIndexBinding6 = this.binding;
                                if (articleIndexBinding6 != null) {
                                    RecyclerView recyclerView2 = articleIndexBinding6.recycler;
                                    Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView2, "binding.recycler");
                                    recyclerView2.setAdapter(indexAdapter);
                                    // Start loading right away when nothing has been loaded yet
                                    if (obtainViewModel().getItems().isEmpty()) {
                                        // A recreated view over a view model that already holds
                                        // items skips this step, so the loaded list is not fetched
                                        // again.
                                        ArticleIndexBinding articleIndexBinding7 = this.binding;
                                        if (articleIndexBinding7 != null) {
                                            articleIndexBinding7.refreshLayout.autoRefresh();
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    }
                                    // This runs whether or not a refresh was started above; action
                                    // button clicks go to an IndexClickListener built with this
                                    // fragment.
                                    ArticleIndexBinding articleIndexBinding8 = this.binding;
                                    if (articleIndexBinding8 != null) {
                                        articleIndexBinding8.actionView.setOnClickListener(new IndexClickListener(this));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
