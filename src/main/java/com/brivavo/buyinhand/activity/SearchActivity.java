/*
 * Search screen that shows saved searches as tappable chips, alongside stored phrases, both kept
 * live from ObjectBox queries. onCreate binds the layout and opens the Search box. It then
 * subscribes a timestamp-descending history query and an unfiltered phrase query, each delivered
 * on the main thread to its own observer. Listener objects given this activity use the static
 * accessors to reach the binding, box, view model and current keyword. onDestroy cancels both
 * subscriptions.
 */
package com.brivavo.buyinhand.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.ObjectBox;
import com.brivavo.buyinhand.activity.base.BaseActivity;
import com.brivavo.buyinhand.databinding.ActivitySearchBinding;
import com.brivavo.buyinhand.data.Phrase;
import com.brivavo.buyinhand.data.Search;
import com.brivavo.buyinhand.data.Search_;
import com.brivavo.buyinhand.util.ext.ContextExt;

import io.objectbox.Box;
import io.objectbox.android.AndroidScheduler;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.objectbox.reactive.DataSubscription;
import io.objectbox.reactive.SubscriptionBuilder;

import java.util.HashMap;
import java.util.List;

public final class SearchActivity extends BaseActivity {

    private ActivitySearchBinding binding;

    private SearchViewModel viewModel;

    private Box<Search> searchBox;

    private Query<Search> searchQuery;

    private DataSubscription historySubscription;

    private DataSubscription phraseSubscription;

    /**
     * Starts as an empty string; helpers replace and read it through the static accessors.
     */
    private String currentKeyword = "";

    public static final ActivitySearchBinding getBinding(SearchActivity activity) {
        return activity.binding;
    }

    /**
     * Lets observers built with this activity add a chip for one saved search.
     */
    public static final void showSearchChip(SearchActivity activity, Search search) {
        activity.addSearchChip(search);
    }

    public static final void setCurrentKeyword(SearchActivity activity, String keyword) {
        activity.currentKeyword = keyword;
    }

    public static final Box getSearchBox(SearchActivity activity) {
        return activity.searchBox;
    }

    public static final String getCurrentKeyword(SearchActivity activity) {
        return activity.currentKeyword;
    }

    public static final SearchViewModel getViewModel(SearchActivity activity) {
        return activity.viewModel;
    }

    /**
     * Builds one chip per saved search. The Search object is kept as the view tag, so a click
     * listener can recover the entry from the clicked view.
     */
    private void addSearchChip(final Search search) {
        TextView chip = new TextView(this);
        chip.setBackgroundResource(R.drawable.bg_radius_4dp);
        chip.setBackgroundTintList(getColorStateList(R.color.appBackground));
        chip.setText(search.getContent());
        chip.setTag(search);
        chip.setOnClickListener(new HistoryItemClickListener(this));

        // 8 dp converted to pixels for the screen density, used on all four sides.
        int padding = (int) ContextExt.dpToPx(this, 8.0f);
        chip.setPadding(padding, padding, padding, padding);
        // -2 is wrap content in both directions, so each chip is sized by its text plus padding.
        chip.setLayoutParams(new FlexboxLayout.LayoutParams(-2, -2));

        binding.flexHistory.addView(chip);
    }

    private HashMap viewCache;

    /**
     * A lookup that finds nothing is cached as null and searched for again on the next call.
     */
    @Override
    public View findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view = (View) viewCache.get(i);

        if (view == null) {
            view = super.findViewById(i);
            viewCache.put(i, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Data binding inflates the layout and sets it as content in one step; the cast assumes
        // this layout yields an ActivitySearchBinding.
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_buy_search);

        binding = ((ActivitySearchBinding) contentBinding);

        binding.setViewModel(viewModel = new SearchViewModel());

        Box<Search> box = ObjectBox.INSTANCE.getBoxStore().boxFor(Search.class);

        searchBox = box;

        binding.editSearch.setOnEditorActionListener(new SearchActionListener(this));

        // Push the content below the status bar
        View appRoot = binding.appRoot;
        // Only the top padding changes, to the status bar height; left, right and bottom keep
        // their layout values.
        appRoot.setPadding(appRoot.getPaddingLeft(), ContextExt.getStatusBarHeight(this), appRoot.getPaddingRight(), appRoot.getPaddingBottom());

        setupToolbar(false);
        Box<Search> searchBox2 = searchBox;

        QueryBuilder<Search> builder = searchBox2.query();

        // Newest searches first, by timestamp.
        builder.orderDesc(Search_.timestamp);

        Query<Search> query = builder.build();
        searchQuery = query;

        Query<Search> query2 = searchQuery;
        // ObjectBox delivers the current result to the observer right away and again after each
        // change to the Search box.
        SubscriptionBuilder<List<Search>> listObservable = query2.subscribe();

        // Results arrive on the main thread, so the observers can update views directly.
        listObservable.on(AndroidScheduler.mainThread());
        historySubscription = listObservable.observer(new HistoryObserver(this));

        Box<Phrase> phraseBox = ObjectBox.INSTANCE.getBoxStore().boxFor(Phrase.class);

        QueryBuilder<Phrase> phraseBuilder = phraseBox.query();

        // No conditions and no ordering, so every stored phrase is returned.
        Query<Phrase> phraseQuery = phraseBuilder.build();
        SubscriptionBuilder<List<Phrase>> phraseObservable = phraseQuery.subscribe();

        phraseObservable.on(AndroidScheduler.mainThread());
        phraseSubscription = phraseObservable.observer(new PhraseObserver(this));

        binding.textCancel.setOnClickListener(new CancelClickListener(this));

        binding.imageDelete.setOnClickListener(new DeleteHistoryClickListener(this));

        EditText b = binding.editSearch;
        // Being focusable in touch mode is needed for requestFocus to succeed on a touch screen.
        b.setFocusable(true);
        b.setFocusableInTouchMode(true);
        b.requestFocus();

        binding.imageClear.setOnClickListener(new ClearInputClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // The null checks cover an onCreate that ended before a subscription was made; cancelling
        // stops further deliveries to the destroyed activity.
        if (historySubscription != null) {
            historySubscription.cancel();
        }
        if (phraseSubscription != null) {
            phraseSubscription.cancel();
        }
        super.onDestroy();
    }


}
