/*
 * Finds the blacklist screen's list and refresh layout by id in the inflated view. Once
 * setViewModel is called, it pushes each later change of the view model's refreshing and
 * loading-more fields into the refresh layout through ColorAdapter. Nothing is applied at the
 * moment setViewModel runs, so the layout first changes on the next notification from either
 * field.
 */
package app.base.core.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.collecting.AgainstViewModel;
import app.databinding.ColorAdapter;

import com.brivavo.boarstar.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding of layout activity_blacklist (it has no data binding tag). setViewModel lets the
 * refresh layout follow the view model's refresh and load-more states, as the list layouts with
 * data binding do.
 */
public final class ActivityBlacklistBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityBlacklistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public void setViewModel(@NonNull AgainstViewModel viewModel) {
    final ObservableField<Integer> refreshing = viewModel.getRefreshing();
    final ObservableField<Integer> loadingMore = viewModel.getLoadingMore();
    // Each callback ignores sender and propertyId and re-reads its own field, so every
    // notification from that field applies the field's current value.
    refreshing.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        ColorAdapter.setRefreshState(refreshLayout, refreshing.get());
      }
    });
    loadingMore.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        ColorAdapter.setLoadMoreState(refreshLayout, loadingMore.get());
      }
    });
  }

  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the root unattached, so the caller must add it
    // to a window or a parent.
    return bind(inflater.inflate(R.layout.activity_blacklist, null, false));
  }

  @NonNull
  public static ActivityBlacklistBinding bind(@NonNull View rootView) {
    // The root must be a CoordinatorLayout, or the cast throws ClassCastException.
    return new ActivityBlacklistBinding((CoordinatorLayout) rootView,
        rootView.findViewById(R.id.recycler_view), rootView.findViewById(R.id.refresh_layout));
  }
}
