/*
 * Holds one article as read from JSON by Gson, with its counts, like and collect flags and author.
 * Display helpers turn the raw counts into text, and the list diff support treats two articles as
 * the same item when their ids match.
 */
package com.brivavo.buyinhand.data;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.App;
import com.brivavo.buyinhand.activity.adapter.DiffItem;
import com.brivavo.buyinhand.util.ext.ContextExt;

public final class Article implements DiffItem {

    private long id;

    /**
     * Defaults to 1 when the JSON leaves it out.
     */
    private int published = 1;

    @NonNull
    private String title = "";

    /**
     * Final, but the constructor sets it to empty; after that its value comes only from JSON under
     * the annotated name.
     */
    @NonNull
    @SerializedName("cover_image")
    private final String coverImage;

    @NonNull
    @SerializedName("content_url")
    private final String contentUrl;

    @SerializedName("published_at")
    private long publishedAt;

    @NonNull
    @SerializedName("published_time")
    private final String publishedTime;

    @SerializedName("comments_total")
    private int commentTotal;

    @SerializedName("views_total")
    private int viewsTotal;

    @SerializedName("likes_total")
    private int likesTotal;

    @SerializedName("collects_total")
    private int collectTotal;

    @SerializedName("shares_total")
    private int shareTotal;

    /**
     * 1 means collected; any other value makes isCollect false.
     */
    private int collected;

    /**
     * 1 means liked; any other value makes isLike false.
     */
    private int liked;

    private User user;

    /**
     * Starts the final string fields as empty so they are non-null even when the JSON leaves them
     * out.
     */
    public Article() {
        coverImage = "";
        contentUrl = "";
        publishedTime = "";
    }

    public final boolean isLike() {
        return liked == 1;
    }

    public final boolean isCollect() {
        return collected == 1;
    }

    public final long getId() {
        return id;
    }

    public final int getPublished() {
        return published;
    }

    public final void setPublished(int published) {
        this.published = published;
    }

    @NonNull
    public final String getTitle() {
        return title;
    }

    public final void setTitle(@NonNull String title) {
        this.title = title;
    }

    @NonNull
    public final String getCoverImage() {
        return coverImage;
    }

    @NonNull
    public final String getContentUrl() {
        return contentUrl;
    }

    /**
     * Appends the screen width in density-independent pixels, taken from the system resources and
     * truncated. For example, 1080 px at density 2.75 gives 392.7, so the result ends with
     * "?width=392".
     */
    @NonNull
    public final String url() {
        final Resources system = Resources.getSystem();
        final int width = (int) (system.getDisplayMetrics().widthPixels / system.getDisplayMetrics().density);
        return contentUrl + "?width=" + width;
    }

    public final long getPublishedAt() {
        return publishedAt;
    }

    @NonNull
    public final String getPublishedTime() {
        return publishedTime;
    }

    /**
     * Below 10000 views the count is formatted as an int. From 10000 up it is divided by 10000 as
     * a float, so 25000 becomes 2.5 in the second format. The published time is prefixed with no
     * separator.
     */
    public final String composeText() {
        String text;
        if (viewsTotal < 10000) {
            text = App.getInstance().getString(R.string.format_read, viewsTotal);
        } else {
            text = App.getInstance().getString(R.string.format_read2, viewsTotal / 10000F);
        }
        return publishedTime + text;
    }

    public final int getCommentTotal() {
        return commentTotal;
    }

    public final void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public final int getViewsTotal() {
        return viewsTotal;
    }

    public final void setViewsTotal(int viewsTotal) {
        this.viewsTotal = viewsTotal;
    }

    public final int getLikesTotal() {
        return likesTotal;
    }

    public final void setLikesTotal(int likesTotal) {
        this.likesTotal = likesTotal;
    }

    public final int getCollectTotal() {
        return collectTotal;
    }

    public final void setCollectTotal(int collectTotal) {
        this.collectTotal = collectTotal;
    }

    public final int getShareTotal() {
        return shareTotal;
    }

    public final int getCollected() {
        return collected;
    }

    public final int getLiked() {
        return liked;
    }

    public final void setLiked(int liked) {
        this.liked = liked;
    }

    public final User getUser() {
        return user;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    /**
     * This method and the three that follow pass one raw count to the shared formatter.
     */
    public final String formatFavorite() {
        return ContextExt.formatCount(collectTotal);
    }

    public final String formatBrowse() {
        return ContextExt.formatCount(viewsTotal);
    }

    public final String formatLike() {
        return ContextExt.formatCount(likesTotal);
    }

    public final String formatComment() {
        return ContextExt.formatCount(commentTotal);
    }

    /**
     * Two articles are the same item only when both are Articles with equal ids; titles and counts
     * are not compared.
     */
    @Override
    public boolean areItemsTheSame(@NonNull DiffItem other) {
        return other instanceof Article
                && id == ((Article) other).id;
    }

    @Override
    public boolean areContentsTheSame(@NonNull DiffItem other) {
        return DiffItem.DiffItemDefaults.areContentsTheSame(this, other);
    }
}
