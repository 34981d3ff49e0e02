/*
 * Describes one image by a picture path, a picture URL and an id, with Gson annotations that map
 * the fields to JSON keys. As a Preview, it exposes the picture URL as a Uri.
 */
package com.brivavo.buyinhand.data.promotion;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import com.brivavo.buyinhand.data.Preview;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Image implements Preview {

  /**
   * Gson reads this from either a path or a picture key and writes it as path.
   */
  @SerializedName(value = "path", alternate = {"picture"})
  private String picture;
  @SerializedName("picture_url")
  private String pictureUrl;
  private long id;

  /**
   * Both strings must be non-null, or the check throws.
   */
  public Image(String picture, String pictureUrl, long id) {
    Intrinsics.checkParameterIsNotNull(picture, "picture");
    Intrinsics.checkParameterIsNotNull(pictureUrl, "pictureUrl");
    this.picture = picture;
    this.pictureUrl = pictureUrl;
    this.id = id;
  }

  public final long getId() {
    return id;
  }

  public final String getPicture() {
    return picture;
  }

  public final String getPictureUrl() {
    return pictureUrl;
  }

  @Override
  public Uri path() {
    // Parses pictureUrl, not picture.
    return Uri.parse(pictureUrl);
  }

  public final void setId(long id) {
    this.id = id;
  }

  public final void setPicture(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.picture = str;
  }

  public final void setPictureUrl(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.pictureUrl = str;
  }

  /**
   * Mask 7 sets all three low bits, so picture and pictureUrl become empty strings and id becomes
   * 0.
   */
  public Image() {
    this(null, null, 0L, 7, null);
  }

  public Image(String picture, String pictureUrl, long id, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    this((mask & 1) != 0 ? "" : picture, (mask & 2) != 0 ? "" : pictureUrl, (mask & 4) != 0 ? 0 : id);
  }
}
