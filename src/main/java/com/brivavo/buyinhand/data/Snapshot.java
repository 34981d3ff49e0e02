/*
 * Holds a snapshot that Gson parses from JSON: a description, a host string from image_host,
 * images from image_list and topics from topic_list. The strings start empty, but both lists stay
 * null when their keys are absent, so readers must check them before iterating.
 */
package com.brivavo.buyinhand.data;

import com.google.gson.annotations.SerializedName;

import com.brivavo.buyinhand.data.note.Topic;

import java.util.List;

public final class Snapshot {
    private String description = "";
    @SerializedName("image_host")
    private String host = "";
    @SerializedName("image_list")
    private List<NetworkImage> images;
    @SerializedName("topic_list")
    private List<Topic> topics;

    public final List<NetworkImage> getImages() {
        return images;
    }

    public final void setImages(List<NetworkImage> images) {
        this.images = images;
    }

    public final List<Topic> getTopics() {
        return topics;
    }

    public final void setTopics(List<Topic> topics) {
        this.topics = topics;
    }

    public final String getHost() {
        return host;
    }

    public final void setHost(String host) {
        this.host = host;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }
}
