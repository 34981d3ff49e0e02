/*
 * Holds one note as Gson decodes it from a server response, with JSON keys mapped to fields by
 * @SerializedName, plus in-memory helpers for display. Several counters and flags are ints where 1
 * means set, and handleLike changes the like flag and the like count together. The text helpers
 * combine title, content and the Snapshot's description in a fixed order. The has* checks look
 * only at the Snapshot, not at this note's own description, images or topics. As a DiffItem it is
 * matched by id.
 */
package com.brivavo.buyinhand.data.note;

import com.google.gson.annotations.SerializedName;

import com.brivavo.buyinhand.activity.adapter.DiffItem;
import com.brivavo.buyinhand.data.Snapshot;
import com.brivavo.buyinhand.data.User;
import com.brivavo.buyinhand.util.ext.ContextExt;

import java.util.Collection;
import java.util.List;

public final class Note implements DiffItem {

    @SerializedName("last_interactive_time")
    private long activeTime;
    /**
     * 1 means collected, as tested by isCollect; any other value counts as not collected.
     */
    private int collected;
    @SerializedName("collected_time")
    private long collectedTime;
    @SerializedName("comments_total")
    private int commentTotal;
    private int deleted;
    @SerializedName("collected_total")
    private int favoriteTotal;
    @SerializedName("cover_height")
    private int height;
    private long id;
    @SerializedName("images_total")
    private int imageTotal;
    @SerializedName("is_video")
    private int isVideo;
    /**
     * 1 means liked; isLike and handleLike test for exactly 1.
     */
    private int liked;
    @SerializedName("images")
    private List<Photo> photo;
    @SerializedName("shares_total")
    private int shareTotal;
    /**
     * Source of the description, images and topics used by the has* and empty checks and by
     * mergeContent; it may be null, and each of those helpers checks for that.
     */
    private Snapshot snapshot;
    private int status;
    @SerializedName("topic_list")
    private List<Topic> topics;
    /**
     * Holds the like count from liked_total, which formatLike shows and handleLike adjusts.
     */
    @SerializedName("liked_total")
    private int total;
    private User user;
    @SerializedName("views_total")
    private int viewTotal;
    @SerializedName("cover_width")
    private int width;
    private String title;
    private String content;
    private String description;
    private int published;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("published_at")
    private String publishedAt;
    @SerializedName("cover_url")
    private String coverUrl;
    @SerializedName("video_url")
    private String videoUrl;

    /**
     * These defaults stay when Gson builds the object through this constructor and the JSON lacks
     * those keys; an explicit JSON null still sets a string field to null, so the checks below
     * must handle null.
     */
    public Note() {
        this.title = "";
        this.content = "";
        this.description = "";
        this.published = 1;
        this.createdAt = "";
        this.publishedAt = "";
        this.coverUrl = "";
        this.videoUrl = "";
    }

    @Override
    public boolean areContentsTheSame(DiffItem other) {
        return DiffItem.DiffItemDefaults.areContentsTheSame(this, other);
    }

    @Override
    public boolean areItemsTheSame(DiffItem other) {
        // Compares id only; a non-Note is never the same item.
        return other instanceof Note ? this.id == ((Note) other).id : false;
    }

    public final String formatComment() {
        // Comment, favorite and like counts are formatted from commentTotal, favoriteTotal and
        // total respectively.
        return ContextExt.formatCount(this.commentTotal);
    }

    public final String formatFavorite() {
        return ContextExt.formatCount(this.favoriteTotal);
    }

    public final String formatLike() {
        return ContextExt.formatCount(this.total);
    }

    public final long getActiveTime() {
        return this.activeTime;
    }

    public final int getCollected() {
        return this.collected;
    }

    public final long getCollectedTime() {
        return this.collectedTime;
    }

    public final int getCommentTotal() {
        return this.commentTotal;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final int getDeleted() {
        return this.deleted;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getFavoriteTotal() {
        return this.favoriteTotal;
    }

    public final int getHeight() {
        return this.height;
    }

    public final long getId() {
        return this.id;
    }

    public final int getImageTotal() {
        return this.imageTotal;
    }

    public final int getLiked() {
        return this.liked;
    }

    public final List<Photo> getPhoto() {
        return this.photo;
    }

    public final int getPublished() {
        return this.published;
    }

    public final String getPublishedAt() {
        return this.publishedAt;
    }

    public final int getShareTotal() {
        return this.shareTotal;
    }

    public final Snapshot getSnapshot() {
        return this.snapshot;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List<Topic> getTopics() {
        return this.topics;
    }

    public final int getTotal() {
        return this.total;
    }

    public final User getUser() {
        return this.user;
    }

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    public final int getViewTotal() {
        return this.viewTotal;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void handleLike() {
        // Any liked value other than 1 counts as not liked. Example: liked 0 and total 5 become
        // liked 1 and total 6, and a second call returns them to liked 0 and total 5.
        if (this.liked == 1) {
            this.liked = 0;
            this.total--;
            return;
        }
        this.liked = 1;
        this.total++;
    }

    public final boolean hasDescription() {
        // Checks the Snapshot's description, not this note's own description field; a missing
        // Snapshot gives false.
        Snapshot snapshot = this.snapshot;
        if (snapshot != null) {
            CharSequence description = snapshot.getDescription();
            boolean hasDescription = description != null && description.length() > 0;
            return hasDescription;
        }
        return false;
    }

    /**
     * Like hasTopic, this looks only at the Snapshot's list and ignores this note's own photo and
     * topics fields.
     */
    public final boolean hasMedia() {
        Snapshot snapshot = this.snapshot;
        if (snapshot != null) {
            Collection images = snapshot.getImages();
            boolean hasMedia = images != null && !images.isEmpty();
            return hasMedia;
        }
        return false;
    }

    public final boolean hasTopic() {
        Snapshot snapshot = this.snapshot;
        if (snapshot != null) {
            Collection topics = snapshot.getTopics();
            boolean hasTopic = topics != null && !topics.isEmpty();
            return hasTopic;
        }
        return false;
    }

    public final boolean isCollect() {
        return this.collected == 1;
    }

    // A null content does not count as empty here.
    public final boolean isEmptyContent() {
        CharSequence content = this.content;
        return content != null && content.length() == 0;
    }

    public final boolean isEmptyMergeContent() {
        boolean z;
        // True only when title and content are both "" rather than null and the Snapshot is
        // missing or has an empty description. A null title or null content makes it false, so it
        // does not always agree with mergeContent returning "".
        boolean isEmptyTitle = isEmptyTitle();
        boolean isEmptyContent = isEmptyContent();
        if (isEmptyTitle) {
            if (isEmptyContent && isEmptySnapshotContent()) {
                z = true;
                return z;
            }
        }
        z = false;
        return z;
    }

    public final boolean isEmptySnapshotContent() {
        // Gives the opposite of hasDescription: a missing Snapshot or a null or empty description
        // returns true.
        Snapshot snapshot = this.snapshot;
        if (snapshot == null) {
            return true;
        }
        CharSequence description = snapshot.getDescription();
        return description == null || description.length() == 0;
    }

    // A null title does not count as empty here.
    public final boolean isEmptyTitle() {
        CharSequence title = this.title;
        return title != null && title.length() == 0;
    }

    public final boolean isLike() {
        return this.liked == 1;
    }

    /**
     * Returns the raw int read from is_video rather than a boolean; setVideo is the matching
     * setter.
     */
    public final int isVideo() {
        return this.isVideo;
    }

    public final String mergeContent() {
        // Returns the first non-empty value among title, content and the Snapshot's description,
        // else "", so it never returns null. Example: title "" and content "Hi" give "Hi"; title
        // null, content "" and a description of "D" give "D".
        String description = "";
        if (this.title != null && this.title.length() > 0) {
            return this.title;
        }
        if (this.content != null && this.content.length() > 0) {
            return this.content;
        } else if (this.snapshot == null) {
            return description;
        } else {
            String description2 = this.snapshot.getDescription();
            if (description2 != null && description2.length() > 0) {
                return description2;
            }
            return description;
        }
    }

    public final void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public final void setCollected(int collected) {
        this.collected = collected;
    }

    public final void setCollectedTime(long collectedTime) {
        this.collectedTime = collectedTime;
    }

    public final void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setFavoriteTotal(int favoriteTotal) {
        this.favoriteTotal = favoriteTotal;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImageTotal(int imageTotal) {
        this.imageTotal = imageTotal;
    }

    public final void setLiked(int liked) {
        this.liked = liked;
    }

    public final void setPhoto(List<Photo> photo) {
        this.photo = photo;
    }

    public final void setPublished(int published) {
        this.published = published;
    }

    public final void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public final void setShareTotal(int shareTotal) {
        this.shareTotal = shareTotal;
    }

    public final void setSnapshot(Snapshot snapshot) {
        this.snapshot = snapshot;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTopics(List<Topic> topics) {
        this.topics = topics;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    public final void setVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public final void setViewTotal(int viewTotal) {
        this.viewTotal = viewTotal;
    }

    public final void setWidth(int width) {
        this.width = width;
    }
}
