/*
 * Drives the article page from a LandingViewModel. setViewModel subscribes one shared callback to
 * the article and to the liked, favourited and followed flags. Each change asks for a rebind, and
 * executeBindings copies the counts and flag states into the action views. setClickListener sends
 * all five action views to one listener, which must tell them apart by view. The app bar, toolbar
 * and web view are only looked up for the screen to fill.
 */
package com.brivavo.buyinhand.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Observable;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.databinding.ModelBinding;
import com.brivavo.buyinhand.activity.article.LandingViewModel;
import com.brivavo.buyinhand.data.Article;
import com.google.android.material.appbar.AppBarLayout;

/**
 * BuyInHand's article page, layout activity_article (written by hand): the web view, the app bar,
 * and the comment, favourite, thumb-up and follow actions with the article's counts and the
 * user's state.
 */
public final class ArticleBinding extends ModelBinding {
    public final AppBarLayout appBarLayout;
    public final Toolbar toolbar;
    public final WebView webView;
    public final TextView txt;
    public final TextView txtComment;
    public final TextView txtFavorite;
    public final TextView txtThumbUp;
    public final TextView btnFollow;
    private LandingViewModel viewModel;

    /**
     * Package-private; BuyInHandBinderMapper builds it around the inflated activity_article view.
     */
    ArticleBinding(View root) {
        super(root);
        appBarLayout = root.findViewById(R.id.appBar);
        toolbar = root.findViewById(R.id.toolbar);
        webView = root.findViewById(R.id.webView);
        txt = root.findViewById(R.id.txt);
        txtComment = root.findViewById(R.id.txtComment);
        txtFavorite = root.findViewById(R.id.txtFavorite);
        txtThumbUp = root.findViewById(R.id.txtThumbUp);
        btnFollow = root.findViewById(R.id.btnFollow);
    }

    public void setViewModel(LandingViewModel viewModel) {
        this.viewModel = viewModel;
        // One callback serves every observable, since any change redraws the whole action bar; the
        // sender and property id are not needed.
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                requestRebind();
            }
        };
        viewModel.getArticle().addOnPropertyChangedCallback(callback);
        viewModel.getLiked().addOnPropertyChangedCallback(callback);
        viewModel.getFavorited().addOnPropertyChangedCallback(callback);
        viewModel.getFollowed().addOnPropertyChangedCallback(callback);
        // The first rebind shows whatever the model holds now, before any change arrives.
        requestRebind();
    }

    public void setClickListener(View.OnClickListener listener) {
        txt.setOnClickListener(listener);
        txtComment.setOnClickListener(listener);
        txtFavorite.setOnClickListener(listener);
        txtThumbUp.setOnClickListener(listener);
        btnFollow.setOnClickListener(listener);
    }

    @Override
    protected void executeBindings() {
        // Before setViewModel, or while the article is still null, the views keep their earlier
        // content.
        Article article = viewModel == null ? null : viewModel.getArticle().get();
        if (article == null) {
            return;
        }
        // Counts go through String.valueOf because an int passed straight to setText would be read
        // as a string resource id.
        txtComment.setText(String.valueOf(article.getCommentTotal()));
        txtFavorite.setText(article.formatFavorite());
        txtThumbUp.setText(String.valueOf(article.getLikesTotal()));
        // Boolean.TRUE.equals treats a null flag as false, so an unknown state draws the action as
        // not activated instead of failing on unboxing.
        txtFavorite.setActivated(Boolean.TRUE.equals(viewModel.getFavorited().get()));
        txtThumbUp.setActivated(Boolean.TRUE.equals(viewModel.getLiked().get()));
        // A null followed flag counts as not followed and shows the buy_follow label.
        btnFollow.setText(Boolean.TRUE.equals(viewModel.getFollowed().get()) ? R.string.followed : R.string.buy_follow);
    }
}
