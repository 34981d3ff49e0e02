/*
 * Shows one article by id and handles what the reader does with it. onCreate takes the id from a
 * deep link's "id" query parameter or from the "MW_EXTRA_1" extra, and finishes when the id is 0.
 * Otherwise it binds the layout to the lazily built view model, sets up the web view and tinted
 * toolbar icons, and registers with the default EventBus until onDestroy. onClick routes comment,
 * like, favorite and follow taps, and the options menu opens a share dialog. Static accessors let
 * other classes read the id, binding and menuTinted flag, and set the Share and that flag.
 */
package com.brivavo.buyinhand.activity.article;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.LoginActivity;
import com.brivavo.buyinhand.activity.article.comment.CommentDialog;
import com.brivavo.buyinhand.activity.base.BaseActivity2;
import com.brivavo.buyinhand.activity.note.ShareDialog;
import com.brivavo.buyinhand.data.Article;
import com.brivavo.buyinhand.data.Share;
import com.brivavo.buyinhand.data.User;
import com.brivavo.buyinhand.databinding.ArticleBinding;
import com.brivavo.buyinhand.event.FollowEvent;
import com.brivavo.buyinhand.util.ext.ContextExt;
import com.brivavo.buyinhand.util.ext.WebViewHelper;

import java.util.HashMap;

import org.parceler.Parcels;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class LandingPageActivity extends BaseActivity2 implements View.OnClickListener {
    /**
     * A single Launcher instance holds the start helpers; the null argument only selects its
     * public constructor.
     */
    public static final Launcher Companion = new Launcher(null);
    /**
     * 0 means there is no usable id. A missing or unparsable value leaves it at 0, and onCreate
     * then finishes.
     */
    private long articleId;
    /**
     * A black-tinted copy of the ellipsis icon, made in onCreate and set on the "more" item once
     * menuTinted is true.
     */
    private Drawable blackMenuDrawable;
    private ArticleBinding binding;
    /**
     * Set from outside through access$setMenuTinted$p. onPrepareOptionsMenu swaps in the black
     * icon only while it is true.
     */
    private boolean menuTinted;
    /**
     * Stays null until set through access$setShare$p; while it is null, the share dialog gets no
     * Share argument.
     */
    private Share share;
    private HashMap _$_findViewCache;
    /**
     * LandingViewModelInitializer receives this activity and builds the view model on the first
     * getValue. The same instance is reused afterwards.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(new LandingViewModelInitializer(this));

    public static final long access$getArticleId$p(LandingPageActivity landingPageActivity) {
        return landingPageActivity.articleId;
    }

    public static final void access$setShare$p(LandingPageActivity landingPageActivity, Share share) {
        landingPageActivity.share = share;
    }

    public static final void access$setMenuTinted$p(LandingPageActivity landingPageActivity, boolean menuTinted) {
        landingPageActivity.menuTinted = menuTinted;
    }

    /**
     * Throws UninitializedPropertyAccessException when read before onCreate has set the binding,
     * which includes after an early finish for id 0.
     */
    public static final ArticleBinding access$getBinding$p(LandingPageActivity landingPageActivity) {
        ArticleBinding articleBinding = landingPageActivity.binding;
        if (articleBinding != null) {
            return articleBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public static final boolean access$getMenuTinted$p(LandingPageActivity landingPageActivity) {
        return landingPageActivity.menuTinted;
    }

    /**
     * Builds launch intents whose extras match the keys onCreate reads.
     */
    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Starting from an activity never sets "MW_EXTRA_2", so onCreate reads false in that case.
         */
        public final void launch(AppCompatActivity appCompatActivity, Article article) {
            Intrinsics.checkParameterIsNotNull(appCompatActivity, "from");
            Intrinsics.checkParameterIsNotNull(article, "article");
            Intent intent = new Intent(appCompatActivity, LandingPageActivity.class);
            intent.putExtras(buildExtras(article));
            appCompatActivity.startActivity(intent);
        }

        /**
         * Bit 4 of the mask marks the third argument as omitted. With mask 4 the given z is
         * replaced by false; with mask 0 it is kept.
         */
        public static void launch$default(Launcher launcher, Fragment fragment, Article article, boolean z, int i2, Object obj) {
            if ((i2 & 4) != 0) {
                z = false;
            }
            launcher.launch(fragment, article, z);
        }

        public final void launch(Fragment fragment, Article article, boolean z) {
            Intrinsics.checkParameterIsNotNull(fragment, "from");
            Intrinsics.checkParameterIsNotNull(article, "article");
            Intent intent = new Intent(fragment.getContext(), LandingPageActivity.class);
            Bundle buildExtras = buildExtras(article);
            // "MW_EXTRA_2" is the flag onCreate reads to decide whether to post
            // ShowCommentRunnable on the comment view after 1000 ms.
            buildExtras.putBoolean("MW_EXTRA_2", z);
            intent.putExtras(buildExtras);
            fragment.startActivity(intent);
        }

        private final Bundle buildExtras(Article article) {
            Bundle bundle = new Bundle();
            // Only the article id travels in the extras, under "MW_EXTRA_1".
            bundle.putLong("MW_EXTRA_1", article.getId());
            return bundle;
        }
    }

    /**
     * Every read goes through the lazy delegate, so onCreate, onClick, the menu methods and
     * updateFollow all share one view model.
     */
    private final LandingViewModel obtainViewModel() {
        return (LandingViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public View findCachedViewById(int i2) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // Views are cached by id. A null result is stored, but it reads back as null, so a missing
        // id is looked up again each time.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i2);
        this._$_findViewCache.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }

    /**
     * Does nothing when the layout has no R.id.toolbar view. The title is hidden whenever an
     * action bar exists, and the up button is enabled only when z is true.
     */
    @Override
    public void setupToolbar(boolean z) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayShowTitleEnabled(false);
                if (z) {
                    supportActionBar.setDisplayHomeAsUpEnabled(true);
                    supportActionBar.setHomeButtonEnabled(true);
                }
            }
        }
    }

    /**
     * Public access to the same lazily built view model that the binding uses.
     */
    public final LandingViewModel getViewModel() {
        return obtainViewModel();
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Comment taps skip the login check. txt opens the dialog in mode 1 and txtComment opens
        // it in mode 0, both for this article id.
        if (view.getId() == R.id.txt || view.getId() == R.id.txtComment) {
            int mode = view.getId() == R.id.txt ? 1 : 0;
            CommentDialog.Companion companion = CommentDialog.Companion;
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull((Object) supportFragmentManager, "supportFragmentManager");
            CommentDialog.Companion.show$default(companion, supportFragmentManager, this.articleId, mode, null, 8, null);
        } else if (!ContextExt.isLoggedIn(this)) {
            // Every other tap needs a login. A logged-out user is sent to LoginActivity and
            // nothing else happens.
            openActivity(LoginActivity.class);
        } else {
            int id = view.getId();
            // Like, favorite and follow taps are ignored until the article has loaded.
            if (obtainViewModel().getArticle().get() == null) {
                return;
            }
            // Follow taps skip any local update and go straight to toggleFollow, with a
            // FollowCallback built on this activity.
            if (id != R.id.btnFollow) {
                // Favorite works like like. With favorited true and collectTotal 5, the count
                // drops to 4 and the flag clears; otherwise the flag is set and the count rises by
                // one.
                if (id != R.id.txtFavorite) {
                    // The like is applied locally first (flag, count, label), then toggleLike is
                    // called. Taps before the article loads return above.
                    if (id == R.id.txtThumbUp) {
                        // A liked value of null is not equal to true, so it is treated as not
                        // liked. Example: likesTotal 10 and not liked becomes liked with 11, and
                        // the label shows "11".
                        if (Intrinsics.areEqual((Object) obtainViewModel().getLiked().get(), (Object) true)) {
                            obtainViewModel().getLiked().set(false);
                            Article article = (Article) obtainViewModel().getArticle().get();
                            if (article != null) {
                                article.setLikesTotal(article.getLikesTotal() - 1);
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            obtainViewModel().getLiked().set(true);
                            Article article2 = (Article) obtainViewModel().getArticle().get();
                            if (article2 != null) {
                                article2.setLikesTotal(article2.getLikesTotal() + 1);
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                        ArticleBinding articleBinding = this.binding;
                        if (articleBinding != null) {
                            TextView textView = articleBinding.txtThumbUp;
                            Intrinsics.checkExpressionValueIsNotNull((Object) textView, "binding.txtThumbUp");
                            Article article3 = (Article) obtainViewModel().getArticle().get();
                            if (article3 != null) {
                                textView.setText(String.valueOf(article3.getLikesTotal()));
                                obtainViewModel().toggleLike();
                                return;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                } else if (Intrinsics.areEqual((Object) obtainViewModel().getFavorited().get(), (Object) true)) {
                    Article article4 = (Article) obtainViewModel().getArticle().get();
                    if (article4 != null) {
                        article4.setCollectTotal(article4.getCollectTotal() - 1);
                        obtainViewModel().getFavorited().set(false);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    obtainViewModel().getFavorited().set(true);
                    Article article5 = (Article) obtainViewModel().getArticle().get();
                    if (article5 != null) {
                        article5.setCollectTotal(article5.getCollectTotal() + 1);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                ArticleBinding articleBinding2 = this.binding;
                if (articleBinding2 != null) {
                    TextView textView2 = articleBinding2.txtFavorite;
                    Intrinsics.checkExpressionValueIsNotNull((Object) textView2, "binding.txtFavorite");
                    Article article6 = (Article) obtainViewModel().getArticle().get();
                    if (article6 != null) {
                        // The label comes from formatFavorite on the already updated article, and
                        // only after that is toggleFavorite called.
                        textView2.setText(article6.formatFavorite());
                        obtainViewModel().toggleFavorite();
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            obtainViewModel().toggleFollow(new FollowCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        boolean z;
        super.onCreate(bundle);
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull((Object) intent, "intent");
        // The article id comes either from a deep link's "id" query parameter or from the launch extras
        if (intent.getData() != null) {
            try {
                Intent intent2 = getIntent();
                Intrinsics.checkExpressionValueIsNotNull((Object) intent2, "intent");
                Uri data = intent2.getData();
                if (data != null) {
                    // A missing parameter gives 0. A non-numeric one makes parseLong throw, the
                    // empty catch leaves articleId at 0, and the activity finishes below.
                    String queryParameter = data.getQueryParameter("id");
                    this.articleId = queryParameter != null ? Long.parseLong(queryParameter) : 0;
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } catch (Exception unused) {
            }
            // Deep links never ask for the comment dialog.
            z = false;
        } else {
            Intent intent3 = getIntent();
            Intrinsics.checkExpressionValueIsNotNull((Object) intent3, "intent");
            if (intent3.getExtras() != null) {
                Intent intent4 = getIntent();
                Intrinsics.checkExpressionValueIsNotNull((Object) intent4, "intent");
                Bundle extras = intent4.getExtras();
                if (extras != null) {
                    // Missing keys default to id 0 and flag false.
                    this.articleId = extras.getLong("MW_EXTRA_1", 0);
                    z = extras.getBoolean("MW_EXTRA_2", false);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                z = false;
            }
        }
        // Finishing here returns before setContentView, so the binding stays unset and no EventBus
        // registration happens.
        if (this.articleId == 0) {
            finish();
            return;
        }
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_article);
        Intrinsics.checkExpressionValueIsNotNull((Object) contentView, "setContentView(this, R.layout.activity_article)");
        ArticleBinding articleBinding = (ArticleBinding) contentView;
        this.binding = articleBinding;
        if (articleBinding != null) {
            articleBinding.setViewModel(obtainViewModel());
            ArticleBinding articleBinding2 = this.binding;
            if (articleBinding2 != null) {
                // The binding receives this activity as its click listener, which feeds onClick.
                articleBinding2.setClickListener(this);
                ArticleBinding articleBinding3 = this.binding;
                if (articleBinding3 != null) {
                    WebView webView = articleBinding3.webView;
                    Intrinsics.checkExpressionValueIsNotNull((Object) webView, "binding.webView");
                    WebViewHelper.setup(webView);
                    // The back icon is copied through its ConstantState and mutated, so the white
                    // tint does not change other users of the same drawable.
                    Drawable drawable = getDrawable(R.drawable.ic_back);
                    if (drawable != null) {
                        Drawable.ConstantState constantState = drawable.getConstantState();
                        if (constantState != null) {
                            Drawable mutate = constantState.newDrawable().mutate();
                            mutate.setTint(getColor(R.color.white));
                            ArticleBinding articleBinding4 = this.binding;
                            if (articleBinding4 != null) {
                                Toolbar toolbar = articleBinding4.toolbar;
                                Intrinsics.checkExpressionValueIsNotNull((Object) toolbar, "binding.toolbar");
                                toolbar.setNavigationIcon(mutate);
                                ArticleBinding articleBinding5 = this.binding;
                                if (articleBinding5 != null) {
                                    // ToolbarOffsetListener receives this activity and the white
                                    // back icon, and is called as the app bar's offset changes.
                                    articleBinding5.appBarLayout.addOnOffsetChangedListener(new ToolbarOffsetListener(this, mutate));
                                    // The no-argument setupToolbar from the base class runs only
                                    // after the navigation icon and offset listener are in place.
                                    setupToolbar();
                                    Drawable drawable2 = getDrawable(R.drawable.ic_ellipsis);
                                    if (drawable2 != null) {
                                        Drawable.ConstantState constantState2 = drawable2.getConstantState();
                                        if (constantState2 != null) {
                                            // A second, independent copy, this time of the
                                            // ellipsis icon, is tinted black and kept for
                                            // onPrepareOptionsMenu.
                                            Drawable mutate2 = constantState2.newDrawable().mutate();
                                            Intrinsics.checkExpressionValueIsNotNull((Object) mutate2, "getDrawable(R.drawable.i…!!.newDrawable().mutate()");
                                            this.blackMenuDrawable = mutate2;
                                            if (mutate2 != null) {
                                                mutate2.setTint(getColor(R.color.black));
                                                // Registration comes after every step above that can
                                                // throw, and onDestroy undoes it with unregister.
                                                EventBus.getDefault().register(this);
                                                // When the flag is set, ShowCommentRunnable is
                                                // posted on the txtComment view to run 1000 ms
                                                // later.
                                                if (z) {
                                                    ((TextView) findCachedViewById(R.id.txtComment)).postDelayed(new ShowCommentRunnable(this), 1000);
                                                    return;
                                                }
                                                return;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("blackMenuDrawable");
                                            throw null;
                                        }
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        getMenuInflater().inflate(R.menu.activity_article, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "item");
        // Only the "more" item is handled here; every other item goes to the superclass.
        if (menuItem.getItemId() != R.id.more) {
            return super.onOptionsItemSelected(menuItem);
        }
        // Before the article loads, the tap is consumed but no dialog opens.
        if (obtainViewModel().getArticle().get() == null) {
            return true;
        }
        Bundle bundle = new Bundle();
        Article article = (Article) obtainViewModel().getArticle().get();
        if (article != null) {
            // The dialog arguments reuse the extra keys. "MW_EXTRA_1" holds the article id, and
            // "MW_EXTRA_2" holds the Share wrapped with Parceler, added only when share is set.
            bundle.putLong("MW_EXTRA_1", article.getId());
            Share share2 = this.share;
            if (share2 != null) {
                bundle.putParcelable("MW_EXTRA_2", Parcels.wrap(share2));
            }
            ShareDialog shareDialog = new ShareDialog();
            // The dialog's callback is a LandingShareCallback built on this activity.
            shareDialog.setCallback(new LandingShareCallback(this));
            shareDialog.setArguments(bundle);
            // Shown through the support fragment manager under the tag "share"; returning true
            // marks the item as handled.
            shareDialog.show(getSupportFragmentManager(), "share");
            return true;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem findItem;
        // The icon changes only while menuTinted is true. When it is false, this method leaves the
        // item's current icon as it is.
        if (this.menuTinted && menu != null && (findItem = menu.findItem(R.id.more)) != null) {
            Drawable drawable = this.blackMenuDrawable;
            if (drawable != null) {
                findItem.setIcon(drawable);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("blackMenuDrawable");
                throw null;
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Delivered on the main thread, and only events for the current article's author matter. With
     * author id 42, an event for 42 with status 1 sets followed to true and any other status sets
     * it to false. An event for 7 is ignored, and nothing happens before the article or its user
     * is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void updateFollow(FollowEvent followEvent) {
        Intrinsics.checkParameterIsNotNull(followEvent, "event");
        long userId = followEvent.getUserId();
        Article article = (Article) obtainViewModel().getArticle().get();
        if (article != null) {
            User user = article.getUser();
            if (user != null && userId == user.getId()) {
                obtainViewModel().getFollowed().set(followEvent.getStatus() == 1);
            }
        }
    }
}
