package com.brivavo.buyinhand.data.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import k.b.A;
import k.b.B;
import k.b.a_2;
import k.b.c_2;

public class Image$$Parcelable implements Parcelable, A<Image> {
  private Image image;

  public Image$$Parcelable(Image image) {
    this.image = image;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(image, parcel, flags, new a_2());
  }

  /**
   * The written order pictureUrl, id, picture must match read(). Changing one side shifts every
   * later value.
   */
  public static void write(Image image, Parcel parcel, int i, a_2 identityMap) {
    int identity = identityMap.a(image);
    // A value other than -1 means only that number is written, with no fields after it.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.b(image));
      parcel.writeString(c_2.a(String.class, Image.class, image, "pictureUrl"));
      parcel.writeLong(c_2.a(long.class, Image.class, image, "id").longValue());
      parcel.writeString(c_2.a(String.class, Image.class, image, "picture"));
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
      return new Image$$Parcelable(read(parcel, new a_2()));
    }

    @Override
    public Image$$Parcelable[] newArray(int size) {
      return new Image$$Parcelable[size];
    }
  };

  public static Image read(Parcel parcel, a_2 identityMap) {
    int identity = parcel.readInt();
    if (identityMap.a(identity)) {
      if (identityMap.c(identity)) {
        throw new B("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Image) identityMap.b(identity);
    }
    int reservation = identityMap.a();
    // Created through the no-argument constructor, so the instance holds empty strings and id 0
    // until the reads below overwrite them.
    Image image = new Image();
    identityMap.a(reservation, image);
    // Read order mirrors write(): pictureUrl, id, picture.
    c_2.a(Image.class, image, "pictureUrl", parcel.readString());
    c_2.a(Image.class, image, "id", Long.valueOf(parcel.readLong()));
    c_2.a(Image.class, image, "picture", parcel.readString());
    identityMap.a(identity, image);
    return image;
  }
}
