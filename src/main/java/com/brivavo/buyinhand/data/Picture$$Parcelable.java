/*
 * Turns a Picture into Parcel data and back through Parceler, so it can go wherever Android needs
 * a Parcelable. write emits a key and then path, id and url; read consumes them in the same order
 * and sets the private fields by reflection. An IdentityCollection, fresh for each top-level
 * parcel, lets an instance already written appear again as just its key and be read back as the
 * same object.
 */
package com.brivavo.buyinhand.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class Picture$$Parcelable
        implements Parcelable, ParcelWrapper<Picture> {
    private Picture picture;
    public static final Parcelable.Creator<Picture$$Parcelable> CREATOR = new Parcelable.Creator<Picture$$Parcelable>() {


        @Override
        public Picture$$Parcelable createFromParcel(Parcel parcel) {
            return new Picture$$Parcelable(Picture$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Picture$$Parcelable[] newArray(int size) {
            return new Picture$$Parcelable[size];
        }
    };

    public Picture$$Parcelable(Picture picture) {
        this.picture = picture;
    }

    @Override
    public Picture getParcel() {
        return picture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Picture$$Parcelable.write(picture, parcel, flags, new IdentityCollection());
    }

    public static Picture read(Parcel parcel, IdentityCollection identityCollection) {
        // For one new picture the stream is its key, path, id and url; a known key returns the
        // stored instance, and a key still only reserved aborts as an instance loop.
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (Picture) identityCollection.get(identity);
        }
        Picture picture = new Picture();
        int assignedIdentity = identityCollection.reserve();
        identityCollection.put(assignedIdentity, picture);
        // Order and types must mirror write below, or later values are read from the wrong place.
        InjectionUtil.setField(Picture.class, picture, "path", parcel.readString());
        InjectionUtil.setField(Picture.class, picture, "id", parcel.readLong());
        InjectionUtil.setField(Picture.class, picture, "url", parcel.readString());
        identityCollection.put(identity, picture);
        return picture;
    }

    public static void write(Picture picture, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(picture);
        // Already written in this parcel, so only its key goes out.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(picture));
            parcel.writeString(InjectionUtil.getField(String.class, Picture.class, picture, "path"));
            parcel.writeLong(((Long) InjectionUtil.getField(Long.TYPE, Picture.class, picture, "id")).longValue());
            parcel.writeString(InjectionUtil.getField(String.class, Picture.class, picture, "url"));
        }
    }
}
