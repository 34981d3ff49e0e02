/*
 * Moves a BookingResponse through an Android Parcel with Parceler. write puts an identity key,
 * then the booking, address, payment list and goods in that fixed order. read builds the object in
 * the same order by handing the parcel and one shared IdentityCollection to the nested Booking,
 * Address, PaymentType and Goods wrappers. Objects met again in that tree are sent as keys only.
 */
package com.brivavo.buyinhand.data.mall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BookingResponse$$Parcelable
    implements Parcelable, ParcelWrapper<BookingResponse>
{

    /**
     * The wrapped response, sent by writeToParcel and returned by getParcel.
     */
    private BookingResponse bookingResponse$$0;
    /**
     * Each createFromParcel starts a new registry, so identity keys only resolve within the parcel
     * being read.
     */
    public final static Parcelable.Creator<BookingResponse$$Parcelable> CREATOR = new Parcelable.Creator<BookingResponse$$Parcelable>() {


        @Override
        public BookingResponse$$Parcelable[] newArray(int size) {
            return new BookingResponse$$Parcelable[size] ;
        }

        @Override
        public BookingResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new BookingResponse$$Parcelable(BookingResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }
    }
    ;

    public BookingResponse$$Parcelable(BookingResponse bookingResponse) {
        bookingResponse$$0 = bookingResponse;
    }

    /**
     * A key already in the registry returns the earlier instance; one still reserved means the
     * object is mid-build, and reading stops with an exception.
     */
    public static BookingResponse read(Parcel parcel, IdentityCollection parcelregistry) {
        int i;
        i = parcel.readInt();
        if(parcelregistry.containsKey(Integer.valueOf(i))){
            if(parcelregistry.isReserved(Integer.valueOf(i)))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (BookingResponse) parcelregistry.get(Integer.valueOf(i));
        }
        int j = parcelregistry.reserve();
        BookingResponse bookingResponse = new BookingResponse();
        parcelregistry.put(Integer.valueOf(j), bookingResponse);
        // The nested reads share parcelregistry, so a Booking or Address written once and
        // referenced again comes back as the same instance.
        InjectionUtil.setField(com.brivavo.buyinhand.data.mall.BookingResponse.class, bookingResponse, "booking",
            com.brivavo.buyinhand.data.mall.Booking$$Parcelable.read(parcel, parcelregistry));
        InjectionUtil.setField(com.brivavo.buyinhand.data.mall.BookingResponse.class, bookingResponse, "address",
            com.brivavo.buyinhand.data.user.address.Address$$Parcelable.read(parcel, parcelregistry));
        // A count of -1 rebuilds a null list; k of 0 or more reads k PaymentType entries. For
        // example, k = 2 gives a two-element list, and k = 0 gives an empty list, not null.
        ArrayList list = null;
        int k = parcel.readInt();
        if(k >= 0) {
            ArrayList arraylist = new ArrayList(k);
            for(int i1 = 0; i1 < k; i1++)
                arraylist.add(com.brivavo.buyinhand.data.mall.PaymentType$$Parcelable.read(parcel, parcelregistry));
            list = arraylist;
        }
        InjectionUtil.setField(com.brivavo.buyinhand.data.mall.BookingResponse.class, bookingResponse, "payments",
            list);
        // goods comes last because write sends it after the payments block; the order of these
        // reads must stay equal to write's.
        InjectionUtil.setField(com.brivavo.buyinhand.data.mall.BookingResponse.class, bookingResponse, "goods",
            com.brivavo.buyinhand.data.mall.Goods$$Parcelable.read(parcel, parcelregistry));
        // Registered under i only after every nested field is read, so later references to i get
        // the finished object.
        parcelregistry.put(Integer.valueOf(i), bookingResponse);
        return bookingResponse;
    }

    /**
     * An already-registered response is written as its key only; otherwise a new key is written,
     * followed by the four fields.
     */
    public static void write(BookingResponse bookingResponse, Parcel parcel, int i, IdentityCollection parcelregistry) {
        int j = parcelregistry.getKey(bookingResponse);
        if(j != -1) {
            parcel.writeInt(j);
        } else {
            j = parcelregistry.put(bookingResponse);
            parcel.writeInt(j);
            com.brivavo.buyinhand.data.mall.Booking$$Parcelable.write(InjectionUtil.getField(com.brivavo.buyinhand.data.mall.Booking.class, com.brivavo.buyinhand.data.mall.BookingResponse.class, bookingResponse, "booking"), parcel, i, parcelregistry);
            com.brivavo.buyinhand.data.user.address.Address$$Parcelable.write(InjectionUtil.getField(com.brivavo.buyinhand.data.user.address.Address.class, com.brivavo.buyinhand.data.mall.BookingResponse.class, bookingResponse, "address"), parcel, i, parcelregistry);
            // A null payments list is written as -1, so read can tell it from an empty list.
            if(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<com.brivavo.buyinhand.data.mall.PaymentType>>()
                , com.brivavo.buyinhand.data.mall.BookingResponse.class, bookingResponse, "payments") == null) {
                parcel.writeInt(-1);
            } else {
                // The size goes first so read knows how many PaymentType entries to loop over.
                parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<com.brivavo.buyinhand.data.mall.PaymentType>>()
                    , com.brivavo.buyinhand.data.mall.BookingResponse.class, bookingResponse, "payments").size());
                for(Iterator iterator = InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<com.brivavo.buyinhand.data.mall.PaymentType>>()
        , com.brivavo.buyinhand.data.mall.BookingResponse.class, bookingResponse, "payments").iterator(); iterator.hasNext();) {
                    com.brivavo.buyinhand.data.mall.PaymentType type = (com.brivavo.buyinhand.data.mall.PaymentType) iterator.next();
                    com.brivavo.buyinhand.data.mall.PaymentType$$Parcelable.write(type, parcel, i, parcelregistry);
                }
            }
            // Goods is written last, matching the final read in read.
            com.brivavo.buyinhand.data.mall.Goods$$Parcelable.write(InjectionUtil.getField(com.brivavo.buyinhand.data.mall.Goods.class, com.brivavo.buyinhand.data.mall.BookingResponse.class, bookingResponse, "goods"), parcel, i, parcelregistry);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public BookingResponse getParcel() {
        return bookingResponse$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A fresh registry per top-level write keeps identity keys local to this parcel.
        write(bookingResponse$$0, parcel, i, new IdentityCollection());
    }
}
