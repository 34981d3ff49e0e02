/*
 * Moves a Booking through an Android Parcel with Parceler. write puts an identity key, then
 * payAmount, payAmountText and currency. read takes them back in that order. An IdentityCollection
 * shared across one call maps keys to instances, so a Booking met twice is written in full once
 * and read back as the same object.
 */
package com.brivavo.buyinhand.data.mall;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Booking$$Parcelable
    implements Parcelable, ParcelWrapper<Booking>
{

    private Booking booking$$0;
    /**
     * Android calls createFromParcel to rebuild the wrapper; each call starts an empty
     * IdentityCollection, so keys only match within one parcel.
     */
    public final static Parcelable.Creator<Booking$$Parcelable> CREATOR = new Parcelable.Creator<Booking$$Parcelable>() {


        @Override
        public Booking$$Parcelable[] newArray(int size) {
            return new Booking$$Parcelable[size] ;
        }

        @Override
        public Booking$$Parcelable createFromParcel(Parcel parcel) {
            return new Booking$$Parcelable(Booking$$Parcelable.read(parcel, new IdentityCollection()));
        }
    }
    ;

    public Booking$$Parcelable(Booking booking) {
        booking$$0 = booking;
    }

    /**
     * i is the key that write put first. If the registry already holds i, the earlier instance is
     * returned, and a key still marked reserved aborts with an instance-loop error.
     */
    public static Booking read(Parcel parcel, IdentityCollection parcelregistry) {
        int i;
        i = parcel.readInt();
        if(parcelregistry.containsKey(Integer.valueOf(i))){
            if(parcelregistry.isReserved(Integer.valueOf(i)))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (Booking) parcelregistry.get(Integer.valueOf(i));
        }
        // The new Booking is put under a reserved key before its fields are read, and under i once
        // they are, so later references to key i get this object.
        int j = parcelregistry.reserve();
        Booking booking = new Booking();
        parcelregistry.put(Integer.valueOf(j), booking);
        // Fields are set by name and read in write's order; renaming a Booking field or reordering
        // these calls must be matched in write.
        InjectionUtil.setField(com.brivavo.buyinhand.data.mall.Booking.class, booking, "payAmount",
            parcel.readString());
        InjectionUtil.setField(com.brivavo.buyinhand.data.mall.Booking.class, booking, "payAmountText",
            parcel.readString());
        InjectionUtil.setField(com.brivavo.buyinhand.data.mall.Booking.class, booking, "currency",
            parcel.readString());
        parcelregistry.put(Integer.valueOf(i), booking);
        return booking;
    }

    public static void write(Booking booking, Parcel parcel, int i, IdentityCollection parcelregistry) {
        // getKey gives -1 for a Booking not yet written in this parcel. For example, the same
        // Booking written twice gives its key plus three strings the first time and only the key
        // the second time.
        int j = parcelregistry.getKey(booking);
        if(j != -1) {
            parcel.writeInt(j);
        } else {
            j = parcelregistry.put(booking);
            parcel.writeInt(j);
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, com.brivavo.buyinhand.data.mall.Booking.class, booking, "payAmount"));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, com.brivavo.buyinhand.data.mall.Booking.class, booking, "payAmountText"));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, com.brivavo.buyinhand.data.mall.Booking.class, booking, "currency"));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Booking getParcel() {
        return booking$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each top-level write uses a fresh registry, so keys restart for every parcel.
        write(booking$$0, parcel, i, new IdentityCollection());
    }
}
