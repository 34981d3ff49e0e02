/*
 * Writes a RemoteImage into an Android Parcel and rebuilds it, using the same identity-key scheme
 * as the other wrappers. The first int of each record is a key, a repeated object is written as
 * its key alone, and read returns the already built instance for a known key. A record holds
 * imageWidth, imageUrl and imageHeight in that order. read and write must keep that order and
 * those Parcel types in step.
 */
package com.brivavo.buyinhand.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RemoteImage$$Parcelable implements Parcelable, ParcelWrapper<RemoteImage> {
    private RemoteImage remoteImage;

    public static final Creator<RemoteImage$$Parcelable> CREATOR = new Creator<RemoteImage$$Parcelable>() {
        @Override
        public RemoteImage$$Parcelable createFromParcel(Parcel parcel) {
            return new RemoteImage$$Parcelable(RemoteImage$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public RemoteImage$$Parcelable[] newArray(int size) {
            return new RemoteImage$$Parcelable[size];
        }
    };

    public RemoteImage$$Parcelable(RemoteImage remoteImage) {
        this.remoteImage = remoteImage;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(remoteImage, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public RemoteImage getParcel() {
        return remoteImage;
    }

    public static RemoteImage read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        // A known key returns the earlier instance. A key that is still only reserved throws,
        // because no finished object exists for it yet.
        if (identityMap.containsKey(key)) {
            if (identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");

            }
            return (RemoteImage) identityMap.get(key);
        }

        // The new object is stored in the reserved slot before its fields are filled, and then
        // again under the key read from the parcel.
        int NK = identityMap.reserve();
        RemoteImage remoteImage = new RemoteImage();
        identityMap.put(NK, remoteImage);
        // Fields are set by their private names through InjectionUtil, so these strings must match
        // RemoteImage's field names.
        InjectionUtil.setField(RemoteImage.class, remoteImage, "imageWidth", parcel.readInt());
        InjectionUtil.setField(RemoteImage.class, remoteImage, "imageUrl", parcel.readString());
        InjectionUtil.setField(RemoteImage.class, remoteImage, "imageHeight", parcel.readInt());
        identityMap.put(key, remoteImage);
        return remoteImage;
    }

    public static void write(RemoteImage remoteImage, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(remoteImage);
        // getKey returns -1 for an object not yet written to this parcel.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(remoteImage));
            parcel.writeInt(InjectionUtil.getField(int.class, RemoteImage.class, remoteImage, "imageWidth"));
            parcel.writeString(InjectionUtil.getField(String.class, RemoteImage.class, remoteImage, "imageUrl"));
            parcel.writeInt(InjectionUtil.getField(int.class, RemoteImage.class, remoteImage, "imageHeight"));
        }
    }
}
