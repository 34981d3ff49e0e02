/*
 * Moves a PaymentType through an Android Parcel as an integer handle, followed, the first time an
 * instance is seen, by its code, name and icon strings in that order. read mirrors write step for
 * step and uses the shared IdentityCollection to return the earlier instance for a repeated
 * handle. CREATOR and writeToParcel each open a new context for every parcel.
 */
package com.brivavo.buyinhand.data.mall;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentType$$Parcelable
    implements Parcelable, ParcelWrapper<com.brivavo.buyinhand.data.mall.PaymentType>
{

    private com.brivavo.buyinhand.data.mall.PaymentType paymentType$$0;

    public final static Parcelable.Creator<PaymentType$$Parcelable> CREATOR = new Parcelable.Creator<PaymentType$$Parcelable>() {
        @Override
        public PaymentType$$Parcelable createFromParcel(Parcel parcel) {
            return new PaymentType$$Parcelable(PaymentType$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public PaymentType$$Parcelable[] newArray(int size) {
            return new PaymentType$$Parcelable[size];
        }
    };

    public PaymentType$$Parcelable(com.brivavo.buyinhand.data.mall.PaymentType paymentType) {
        paymentType$$0 = paymentType;
    }

    /**
     * Reads back exactly one handle and, for a new instance, three strings. Changing the order of
     * these reads without changing write would swap, for example, name and icon on the rebuilt
     * object.
     */
    public static com.brivavo.buyinhand.data.mall.PaymentType read(Parcel parcel, IdentityCollection parcelContext) {
        int index$$0 = parcel.readInt();
        // An already known handle refers to an instance read earlier
        if (parcelContext.containsKey(index$$0)) {
            if (parcelContext.isReserved(index$$0)) {
                throw (new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."));
            }
            return ((com.brivavo.buyinhand.data.mall.PaymentType) parcelContext.get(index$$0));
        }
        int index$$1 = parcelContext.reserve();
        com.brivavo.buyinhand.data.mall.PaymentType paymentType$$1 = new com.brivavo.buyinhand.data.mall.PaymentType();
        // Registered before its strings are read, matching the other readers so that handle
        // numbering stays aligned with write.
        parcelContext.put(index$$1, paymentType$$1);
        InjectionUtil.setField(PaymentType.class, paymentType$$1, "code", parcel.readString());
        InjectionUtil.setField(PaymentType.class, paymentType$$1, "name", parcel.readString());
        InjectionUtil.setField(PaymentType.class, paymentType$$1, "icon", parcel.readString());
        // Also filed under the handle taken from the parcel, so later references to that handle
        // return this object.
        parcelContext.put(index$$0, paymentType$$1);
        return paymentType$$1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(paymentType$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Example: writing the same PaymentType twice with one context emits the handle plus three
     * strings the first time and only the handle the second time. read then hands back one shared
     * instance for both.
     */
    public static void write(com.brivavo.buyinhand.data.mall.PaymentType paymentType, Parcel parcel, int flags, IdentityCollection parcelContext) {
        int index$$0 = parcelContext.getKey(paymentType);
        // An instance written before is only referenced by its handle
        if (index$$0 != (-1)) {
            parcel.writeInt(index$$0);
        } else {
            parcel.writeInt(parcelContext.put(paymentType));
            // Fields are looked up by name, so renaming code, name or icon in PaymentType requires
            // changing these strings and the ones in read.
            parcel.writeString(InjectionUtil.getField(String.class, PaymentType.class, paymentType, "code"));
            parcel.writeString(InjectionUtil.getField(String.class, PaymentType.class, paymentType, "name"));
            parcel.writeString(InjectionUtil.getField(String.class, PaymentType.class, paymentType, "icon"));
        }
    }

    @Override
    public com.brivavo.buyinhand.data.mall.PaymentType getParcel() {
        return paymentType$$0;
    }

}
