/*
 * Writes an Image into a Parcel and reads it back, copying its pictureUrl, id and picture fields
 * by reflection. write and read share an IdentityCollection key scheme. The first time an image is
 * written, its key and fields go out, and any later occurrence in the same parcel writes only the
 * key, which read turns back into the same instance.
 */
package com.brivavo.buyinhand.data.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;

public class Image$$Parcelable implements Parcelable, ParcelWrapper<Image> {
  private Image image;

  public Image$$Parcelable(Image image) {
    this.image = image;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(image, parcel, flags, new IdentityCollection());
  }

  /**
   * The field order is pictureUrl, id, picture. read must consume the fields in that order, or the
   * values land in the wrong fields.
   */
  public static void write(Image image, Parcel parcel, int i, IdentityCollection identityMap) {
    int identity = identityMap.getKey(image);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(image));
      parcel.writeString(InjectionUtil.getField(String.class, Image.class, image, "pictureUrl"));
      parcel.writeLong(InjectionUtil.getField(long.class, Image.class, image, "id").longValue());
      parcel.writeString(InjectionUtil.getField(String.class, Image.class, image, "picture"));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Image getParcel() {
    return image;
  }

  public static final Parcelable.Creator<Image$$Parcelable> CREATOR = new Parcelable.Creator<Image$$Parcelable>() {
    @Override
    public Image$$Parcelable createFromParcel(Parcel parcel) {
      // A new collection for each top-level read keeps keys local to one parcel.
      return new Image$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Image$$Parcelable[] newArray(int size) {
      return new Image$$Parcelable[size];
    }
  };

  public static Image read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Image) identityMap.get(identity);
    }
    // The blank Image is registered under a reservation before its fields are read, then stored
    // under the parcel's key once it is filled.
    int reservation = identityMap.reserve();
    Image image = new Image();
    identityMap.put(reservation, image);
    InjectionUtil.setField(Image.class, image, "pictureUrl", parcel.readString());
    InjectionUtil.setField(Image.class, image, "id", Long.valueOf(parcel.readLong()));
    InjectionUtil.setField(Image.class, image, "picture", parcel.readString());
    identityMap.put(identity, image);
    return image;
  }
}
