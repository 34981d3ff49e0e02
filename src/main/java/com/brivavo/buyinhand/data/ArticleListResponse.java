/*
 * Top-level body of an article list request: a page of articles, a category list and a channel
 * banner, each nullable when the JSON leaves it out. Its nested types are separate small models
 * read by Gson.
 */
package com.brivavo.buyinhand.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ArticleListResponse {

    @SerializedName("article_list")
    private ArticleList articleList;

    private List<Category> categories;

    private Channel channel;

    /**
     * Holds only id and name, and is a separate type from com.brivavo.buyinhand.data.Category.
     */
    public static final class Category {

        /**
         * Set from the JSON category id.
         */
        private long id;

        @NonNull
        private String name = "";

        public final long getId() {
            return id;
        }

        public final void setId(long id) {
            this.id = id;
        }

        @NonNull
        public final String getName() {
            return name;
        }

        public final void setName(@NonNull String name) {
            this.name = name;
        }
    }

    /**
     * Channel header with a banner image and link taken from the annotated JSON names.
     */
    public static final class Channel {

        @NonNull
        private final String name;

        @NonNull
        @SerializedName("banner_image")
        private final String image;

        @NonNull
        @SerializedName("banner_link")
        private final String link;

        /**
         * Not final, unlike the strings, and defaults to 0.
         */
        private long id;

        /**
         * Makes the final strings start empty so they are never null when the JSON leaves them
         * out.
         */
        public Channel() {
            name = "";
            image = "";
            link = "";
        }

        public final long getId() {
            return id;
        }

        @NonNull
        public final String getName() {
            return name;
        }

        @NonNull
        public final String getImage() {
            return image;
        }

        @NonNull
        public final String getLink() {
            return link;
        }
    }

    @Nullable
    public final ArticleList getArticleList() {
        return articleList;
    }

    @Nullable
    public final List<Category> getCategories() {
        return categories;
    }

    @Nullable
    public final Channel getChannel() {
        return channel;
    }
}
