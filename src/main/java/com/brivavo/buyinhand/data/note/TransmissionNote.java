/*
 * Holds a note's title, content, type, category, topics, media, draft id and showRemove flag
 * behind plain getters and setters. Three helpers serialize the category, the topics or the media
 * to JSON with a Gson that the caller supplies.
 */
package com.brivavo.buyinhand.data.note;

import android.net.Uri;

import com.google.gson.Gson;

import com.brivavo.buyinhand.activity.note.CreateNoteActivity;
import com.brivavo.buyinhand.data.Category;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class TransmissionNote {

  /**
   * Title and content start as empty strings, while category and both lists start null and type,
   * draftId and showRemove start at zero or false.
   */
  private String title = "";
  private String content = "";
  private int type;
  private Category category;
  private List<Topic> topics;
  private List<CreateNoteActivity.Media> media;
  private long draftId;
  private boolean showRemove;

  /**
   * Returns an empty string instead of null when topics is unset or Gson yields null, so callers
   * always get a String; category2Json follows the same rule.
   */
  public final String topics2Json(Gson gson) {
    if (topics != null) {
      String json = gson.toJson(topics);
      return json != null ? json : "";
    }
    return "";
  }

  public final String category2Json(Gson gson) {
    if (category != null) {
      String json = gson.toJson(category);
      return json != null ? json : "";
    }
    return "";
  }

  public final String media2Json(Gson gson) {
    List<String> list = new ArrayList<>();
    // Only media whose Uri is non-null are kept, as strings. For example, three media with one
    // null Uri give a two-element JSON array, and null or empty media give an empty array, not an
    // empty string.
    if (media != null && !media.isEmpty()) {
      for (CreateNoteActivity.Media m : media) {
        Uri path = m.getUri();
        if (path != null) {
          list.add(path.toString());
        }
      }
    }
    String json = gson.toJson(list);
    Intrinsics.checkExpressionValueIsNotNull((Object) json, "gson.toJson(list)");
    return json;
  }

  public final List<Topic> getTopics() {
    return topics;
  }

  public final void setTopics(List<Topic> topics) {
    this.topics = topics;
  }

  public final List<CreateNoteActivity.Media> getMedia() {
    return media;
  }

  public final void setMedia(List<CreateNoteActivity.Media> media) {
    this.media = media;
  }

  public final Category getCategory() {
    return category;
  }

  public final void setCategory(Category category) {
    this.category = category;
  }

  public final int getType() {
    return type;
  }

  public final void setType(int type) {
    this.type = type;
  }

  public final String getContent() {
    return content;
  }

  public final void setContent(String content) {
    this.content = content;
  }

  public final String getTitle() {
    return title;
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  public final long getDraftId() {
    return draftId;
  }

  public final void setDraftId(long draftId) {
    this.draftId = draftId;
  }

  public final boolean getShowRemove() {
    return showRemove;
  }

  public final void setShowRemove(boolean showRemove) {
    this.showRemove = showRemove;
  }
}
