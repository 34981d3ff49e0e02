/*
 * Carries a single Goods.Guarantee through an Android Parcel using the same handle scheme as the
 * Goods wrapper. write emits an integer handle and, the first time an instance is seen, its text
 * field. read returns the earlier instance for a known handle or builds a new one.
 * Goods$$Parcelable calls the static read and write directly for each entry of a Goods services
 * list and passes its own IdentityCollection, so a Guarantee shared between several Goods is
 * written once.
 */
package com.brivavo.buyinhand.data.mall;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Goods$Guarantee$$Parcelable
    implements Parcelable, ParcelWrapper<com.brivavo.buyinhand.data.mall.Goods.Guarantee>
{

    private com.brivavo.buyinhand.data.mall.Goods.Guarantee guarantee$$0;

    public final static Parcelable.Creator<Goods$Guarantee$$Parcelable> CREATOR = new Parcelable.Creator<Goods$Guarantee$$Parcelable>() {
        @Override
        public Goods$Guarantee$$Parcelable createFromParcel(Parcel parcel) {
            return new Goods$Guarantee$$Parcelable(Goods$Guarantee$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Goods$Guarantee$$Parcelable[] newArray(int size) {
            return new Goods$Guarantee$$Parcelable[size];
        }
    };

    public Goods$Guarantee$$Parcelable(com.brivavo.buyinhand.data.mall.Goods.Guarantee guarantee) {
        guarantee$$0 = guarantee;
    }

    /**
     * Consumes one handle int and, for a new instance, one string, matching write exactly so the
     * next record in the parcel starts at the right place.
     */
    public static com.brivavo.buyinhand.data.mall.Goods.Guarantee read(Parcel parcel, IdentityCollection parcelContext) {
        int index$$0 = parcel.readInt();
        // An already known handle refers to an instance read earlier
        if (parcelContext.containsKey(index$$0)) {
            if (parcelContext.isReserved(index$$0)) {
                throw (new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."));
            }
            return ((com.brivavo.buyinhand.data.mall.Goods.Guarantee) parcelContext.get(index$$0));
        }
        // Registering the instance under the reserved index before reading text mirrors the Goods
        // reader and keeps handle numbering aligned with the order in which write assigned the
        // handles.
        int index$$1 = parcelContext.reserve();
        com.brivavo.buyinhand.data.mall.Goods.Guarantee guarantee$$1 = new com.brivavo.buyinhand.data.mall.Goods.Guarantee();
        parcelContext.put(index$$1, guarantee$$1);
        // setField reaches the private text field by name, so renaming it in Guarantee must be
        // matched here and in write.
        InjectionUtil.setField(Goods.Guarantee.class, guarantee$$1, "text", parcel.readString());
        parcelContext.put(index$$0, guarantee$$1);
        return guarantee$$1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh context means a Guarantee parceled on its own gets handles independent of any
        // other parcel.
        write(guarantee$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.brivavo.buyinhand.data.mall.Goods.Guarantee guarantee, Parcel parcel, int flags, IdentityCollection parcelContext) {
        int index$$0 = parcelContext.getKey(guarantee);
        // An instance written before is only referenced by its handle
        if (index$$0 != (-1)) {
            // Only the handle is written, so read must already have met this instance earlier in
            // the same parcel.
            parcel.writeInt(index$$0);
        } else {
            parcel.writeInt(parcelContext.put(guarantee));
            parcel.writeString(InjectionUtil.getField(String.class, Goods.Guarantee.class, guarantee, "text"));
        }
    }

    @Override
    public com.brivavo.buyinhand.data.mall.Goods.Guarantee getParcel() {
        return guarantee$$0;
    }

}
