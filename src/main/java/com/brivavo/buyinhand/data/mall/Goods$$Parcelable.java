/*
 * Wraps a Goods so it can cross Android Parcel boundaries, flattening its fields into a parcel and
 * rebuilding them in the same fixed order. The CREATOR and writeToParcel each start a fresh
 * IdentityCollection. The static read and write pass that context down into RemoteImage, Guarantee
 * and nested Goods records, so an instance seen twice is stored once and later referred to by an
 * integer handle. Fields are reached by name through InjectionUtil rather than through getters,
 * which is how read can fill the final String fields of Goods.
 */
package com.brivavo.buyinhand.data.mall;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivavo.buyinhand.data.RemoteImage;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Goods$$Parcelable
    implements Parcelable, ParcelWrapper<com.brivavo.buyinhand.data.mall.Goods>
{

    /**
     * The Goods held by this wrapper, set by the constructor and handed back unchanged by
     * getParcel.
     */
    private com.brivavo.buyinhand.data.mall.Goods goods$$0;

    /**
     * Android's unmarshalling entry point; each parcel gets a new identity context, so handles
     * never carry over from one parcel to another.
     */
    public final static Parcelable.Creator<Goods$$Parcelable> CREATOR = new Parcelable.Creator<Goods$$Parcelable>() {
        @Override
        public Goods$$Parcelable createFromParcel(Parcel parcel) {
            return new Goods$$Parcelable(Goods$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Goods$$Parcelable[] newArray(int size) {
            return new Goods$$Parcelable[size];
        }
    };

    public Goods$$Parcelable(com.brivavo.buyinhand.data.mall.Goods goods) {
        goods$$0 = goods;
    }

    /**
     * Rebuilds one Goods from the parcel's current position, consuming exactly what write produced
     * for it, with parcelContext shared across all nested reads. The reads must follow write value
     * for value, since the parcel holds no field names. Swapping two reads would, for example, put
     * the quantity int into the collectedTime slot and misalign everything after it.
     */
    public static com.brivavo.buyinhand.data.mall.Goods read(Parcel parcel, IdentityCollection parcelContext) {
        int index$$0 = parcel.readInt();
        // An already known handle refers to an instance read earlier
        if (parcelContext.containsKey(index$$0)) {
            if (parcelContext.isReserved(index$$0)) {
                throw (new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."));
            }
            return ((com.brivavo.buyinhand.data.mall.Goods) parcelContext.get(index$$0));
        }
        // The new instance is reserved and registered before any field is read, so a nested
        // product that points back to this Goods by its handle resolves to this same object while
        // it is still being filled.
        int index$$1 = parcelContext.reserve();
        com.brivavo.buyinhand.data.mall.Goods goods$$1 = new com.brivavo.buyinhand.data.mall.Goods();
        parcelContext.put(index$$1, goods$$1);
        // Field names are passed as strings, so renaming a Goods field means changing the matching
        // string here and in write.
        InjectionUtil.setField(Goods.class, goods$$1, "brief", parcel.readString());
        // A negative count stands for a null list
        int count$$0 = parcel.readInt();
        ArrayList list$$0 = null;
        // A count of 0 yields an empty list rather than null, so empty and null lists stay
        // distinct after the round trip.
        if (count$$0 >= 0) {
            list$$0 = new ArrayList<com.brivavo.buyinhand.data.RemoteImage>(count$$0);
            for (int i$$0 = 0; i$$0<count$$0; i$$0++) {
                list$$0.add(((com.brivavo.buyinhand.data.RemoteImage) com.brivavo.buyinhand.data.RemoteImage$$Parcelable.read(parcel, parcelContext)));
            }
        }
        InjectionUtil.setField(Goods.class, goods$$1, "images", list$$0);
        InjectionUtil.setField(Goods.class, goods$$1, "quantity", parcel.readInt());
        InjectionUtil.setField(Goods.class, goods$$1, "collectedTime", parcel.readLong());
        InjectionUtil.setField(Goods.class, goods$$1, "constPrice", parcel.readString());
        InjectionUtil.setField(Goods.class, goods$$1, "imageTotal", parcel.readString());
        InjectionUtil.setField(Goods.class, goods$$1, "collected", parcel.readInt());
        int count$$1 = parcel.readInt();
        ArrayList list$$1 = null;
        if (count$$1 >= 0) {
            list$$1 = new ArrayList<com.brivavo.buyinhand.data.mall.Goods.Guarantee>(count$$1);
            for (int i$$1 = 0; i$$1<count$$1; i$$1++) {
                list$$1.add(((com.brivavo.buyinhand.data.mall.Goods.Guarantee) com.brivavo.buyinhand.data.mall.Goods$Guarantee$$Parcelable.read(parcel, parcelContext)));
            }
        }
        InjectionUtil.setField(Goods.class, goods$$1, "services", list$$1);
        int count$$2 = parcel.readInt();
        ArrayList list$$2 = null;
        if (count$$2 >= 0) {
            list$$2 = new ArrayList<com.brivavo.buyinhand.data.mall.Goods>(count$$2);
            for (int i$$2 = 0; i$$2<count$$2; i$$2++) {
                // Nested products recurse into this same reader with the shared context, so a
                // product that appears more than once in the tree comes back as one shared
                // instance.
                list$$2.add(((com.brivavo.buyinhand.data.mall.Goods) com.brivavo.buyinhand.data.mall.Goods$$Parcelable.read(parcel, parcelContext)));
            }
        }
        InjectionUtil.setField(Goods.class, goods$$1, "products", list$$2);
        InjectionUtil.setField(Goods.class, goods$$1, "price", parcel.readString());
        InjectionUtil.setField(Goods.class, goods$$1, "imageUrl", parcel.readString());
        InjectionUtil.setField(Goods.class, goods$$1, "name", parcel.readString());
        InjectionUtil.setField(Goods.class, goods$$1, "onSale", parcel.readInt());
        int count$$3 = parcel.readInt();
        ArrayList list$$3 = null;
        if (count$$3 >= 0) {
            list$$3 = new ArrayList<com.brivavo.buyinhand.data.RemoteImage>(count$$3);
            for (int i$$3 = 0; i$$3<count$$3; i$$3++) {
                list$$3.add(((com.brivavo.buyinhand.data.RemoteImage) com.brivavo.buyinhand.data.RemoteImage$$Parcelable.read(parcel, parcelContext)));
            }
        }
        InjectionUtil.setField(Goods.class, goods$$1, "details", list$$3);
        InjectionUtil.setField(Goods.class, goods$$1, "id", parcel.readLong());
        // Also files the instance under the handle read from the parcel, so later references using
        // that handle find it.
        parcelContext.put(index$$0, goods$$1);
        return goods$$1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(goods$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes either a handle alone or a handle followed by the full field list, and parcelContext
     * must be the same object across the whole tree so that repeats are detected. Example: a Goods
     * whose products list holds one child writes its own new handle and fields, then the products
     * count 1 and the child's handle and fields. A second occurrence of that child later in the
     * tree writes only its handle.
     */
    public static void write(com.brivavo.buyinhand.data.mall.Goods goods, Parcel parcel, int flags, IdentityCollection parcelContext) {
        int index$$0 = parcelContext.getKey(goods);
        // An instance written before is only referenced by its handle
        if (index$$0 != (-1)) {
            parcel.writeInt(index$$0);
        } else {
            // put returns the handle for this newly seen instance; it goes first so that read can
            // register the instance before reading its fields.
            parcel.writeInt(parcelContext.put(goods));
            parcel.writeString(InjectionUtil.getField(String.class, Goods.class, goods, "brief"));
            // A null list is marked by the count -1 with no elements, and read turns that back
            // into null.
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<RemoteImage>>(), Goods.class, goods, "images") == null) {
                parcel.writeInt(-1);
            } else {
                // Example: two images write 2 followed by two RemoteImage records, and read
                // pre-sizes its ArrayList to 2 before reading them back.
                parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<RemoteImage>>(), Goods.class, goods, "images").size());
                for (RemoteImage remoteimage : InjectionUtil.getField(new InjectionUtil.GenericType<List<RemoteImage>>(), Goods.class, goods, "images")) {
                    com.brivavo.buyinhand.data.RemoteImage$$Parcelable.write(remoteimage, parcel, flags, parcelContext);
                }
            }
            parcel.writeInt(InjectionUtil.getField(int.class, Goods.class, goods, "quantity"));
            parcel.writeLong(InjectionUtil.getField(long.class, Goods.class, goods, "collectedTime"));
            parcel.writeString(InjectionUtil.getField(String.class, Goods.class, goods, "constPrice"));
            parcel.writeString(InjectionUtil.getField(String.class, Goods.class, goods, "imageTotal"));
            parcel.writeInt(InjectionUtil.getField(int.class, Goods.class, goods, "collected"));
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<Goods.Guarantee>>(), Goods.class, goods, "services") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<Goods.Guarantee>>(), Goods.class, goods, "services").size());
                for (Goods.Guarantee goods_guarantee : InjectionUtil.getField(new InjectionUtil.GenericType<List<Goods.Guarantee>>(), Goods.class, goods, "services")) {
                    com.brivavo.buyinhand.data.mall.Goods$Guarantee$$Parcelable.write(goods_guarantee, parcel, flags, parcelContext);
                }
            }
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<Goods>>(), Goods.class, goods, "products") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<Goods>>(), Goods.class, goods, "products").size());
                for (Goods goods_ : InjectionUtil.getField(new InjectionUtil.GenericType<List<Goods>>(), Goods.class, goods, "products")) {
                    // Recurses with the same context, which keeps a Goods already written,
                    // including an ancestor listed among its own products, from being written out
                    // again.
                    write(goods_, parcel, flags, parcelContext);
                }
            }
            parcel.writeString(InjectionUtil.getField(String.class, Goods.class, goods, "price"));
            parcel.writeString(InjectionUtil.getField(String.class, Goods.class, goods, "imageUrl"));
            parcel.writeString(InjectionUtil.getField(String.class, Goods.class, goods, "name"));
            parcel.writeInt(InjectionUtil.getField(int.class, Goods.class, goods, "onSale"));
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<RemoteImage>>(), Goods.class, goods, "details") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<RemoteImage>>(), Goods.class, goods, "details").size());
                for (RemoteImage remoteimage_ : InjectionUtil.getField(new InjectionUtil.GenericType<List<RemoteImage>>(), Goods.class, goods, "details")) {
                    com.brivavo.buyinhand.data.RemoteImage$$Parcelable.write(remoteimage_, parcel, flags, parcelContext);
                }
            }
            parcel.writeLong(InjectionUtil.getField(long.class, Goods.class, goods, "id"));
        }
    }

    /**
     * Returns the wrapped Goods as given to the constructor or as rebuilt by CREATOR.
     */
    @Override
    public com.brivavo.buyinhand.data.mall.Goods getParcel() {
        return goods$$0;
    }

}
