/*
 * Flattens a Promotion into an Android Parcel and rebuilds it, so it can pass through the
 * Parcelable contract. writeToParcel and the CREATOR each start a fresh IdentityCollection and
 * give it to the static write or read. Those methods pass the same collection into
 * Image$$Parcelable, Type$$Parcelable and User$$Parcelable for nested objects. That shared
 * collection lets an object reached twice be written once and then referred to by key, and
 * restored as one shared instance. read must consume values in exactly the order and with the same
 * types that write produces them; changing one side alone shifts every later value.
 */
package com.brivavo.buyinhand.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivavo.buyinhand.data.promotion.Image;
import com.brivavo.buyinhand.data.promotion.Image$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * ParcelWrapper lets Parceler callers unwrap the model through getParcel, which returns whatever
 * promotion the constructor received.
 */
public class Promotion$$Parcelable implements Parcelable, ParcelWrapper<Promotion> {
    private Promotion promotion;

    /**
     * The platform calls this when unparcelling. Each call reads one top-level Promotion with an
     * empty identity map, so keys never carry over from one parcel to another.
     */
    public static final Creator<Promotion$$Parcelable> CREATOR = new Creator<Promotion$$Parcelable>() {
        @Override
        public Promotion$$Parcelable createFromParcel(Parcel parcel) {
            return new Promotion$$Parcelable(Promotion$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Promotion$$Parcelable[] newArray(int size) {
            return new Promotion$$Parcelable[size];
        }
    };

    public Promotion$$Parcelable(Promotion promotion) {
        this.promotion = promotion;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per call restarts key numbering for each parcel, matching the
        // fresh map the CREATOR uses on the reading side.
        write(promotion, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the contents hold no special objects such as file descriptors.
        return 0;
    }

    @Override
    public Promotion getParcel() {
        return promotion;
    }

    public static Promotion read(Parcel parcel, IdentityCollection identityMap) {
        // The first int of every record is the identity key that write emitted for this object.
        int key = parcel.readInt();
        // A key already in the map means this promotion appeared earlier in the same parcel. A key
        // that is only reserved, with no finished object stored yet, cannot be resolved, so the
        // read throws instead of returning a half-built object.
        if (identityMap.containsKey(key)) {
            if (identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");

            }
            // Returning the stored instance keeps shared references shared: two places that
            // pointed at one Promotion come back pointing at one object.
            return (Promotion) identityMap.get(key);
        }

        // Reserving a slot and storing the new, still-empty promotion in it before any field is
        // read lets nested reads that refer back to this promotion get this same instance.
        int NK = identityMap.reserve();
        Promotion promotion = new Promotion();
        identityMap.put(NK, promotion);
        // Fields are set by name through InjectionUtil, which reaches private fields that have no
        // setters. The name strings must match Promotion's field names exactly, so renaming a
        // field there needs the same change here and in write.
        InjectionUtil.setField(Promotion.class, promotion, "reason", parcel.readString());
        InjectionUtil.setField(Promotion.class, promotion, "originalPrice", parcel.readString());
        InjectionUtil.setField(Promotion.class, promotion, "clickTotal", parcel.readInt());
        InjectionUtil.setField(Promotion.class, promotion, "link", parcel.readString());
        InjectionUtil.setField(Promotion.class, promotion, "description", parcel.readString());
        InjectionUtil.setField(Promotion.class, promotion, "title", parcel.readString());
        InjectionUtil.setField(Promotion.class, promotion, "platform", parcel.readString());
        // A length of -1 marks a null list, and any negative length leaves the field null, while 0
        // gives an empty list. For example, a stored 2 is followed by two Image records, each read
        // with the shared identity map.
        int pictures$$InjectionSize = parcel.readInt();
        ArrayList<Image> pictures$$Injection = null;
        if (pictures$$InjectionSize >= 0) {
            pictures$$Injection = new ArrayList<Image>(pictures$$InjectionSize);
            for (int i$$Injection = 0; i$$Injection < pictures$$InjectionSize; i$$Injection++) {
                pictures$$Injection.add(Image$$Parcelable.read(parcel, identityMap));
            }
        }
        InjectionUtil.setField(Promotion.class, promotion, "pictures", pictures$$Injection);
        InjectionUtil.setField(Promotion.class, promotion, "valid", parcel.readInt());
        InjectionUtil.setField(Promotion.class, promotion, "couponAmount", parcel.readString());
        InjectionUtil.setField(Promotion.class, promotion, "hasCoupon", parcel.readInt());
        InjectionUtil.setField(Promotion.class, promotion, "price", parcel.readString());
        InjectionUtil.setField(Promotion.class, promotion, "statusName", parcel.readString());
        InjectionUtil.setField(Promotion.class, promotion, "collectsTotal", parcel.readInt());
        InjectionUtil.setField(Promotion.class, promotion, "id", parcel.readLong());
        InjectionUtil.setField(Promotion.class, promotion, "tag", parcel.readString());
        // Uses the same length rule as pictures: -1 restores null, and n reads n Type records.
        int categories$$InjectionSize = parcel.readInt();
        ArrayList<Type> categories$$Injection = null;
        if (categories$$InjectionSize >= 0) {
            categories$$Injection = new ArrayList<Type>(categories$$InjectionSize);
            for (int i$$Injection = 0; i$$Injection < categories$$InjectionSize; i$$Injection++) {
                categories$$Injection.add(Type$$Parcelable.read(parcel, identityMap));
            }
        }
        InjectionUtil.setField(Promotion.class, promotion, "categories", categories$$Injection);
        InjectionUtil.setField(Promotion.class, promotion, "skuId", parcel.readLong());
        InjectionUtil.setField(Promotion.class, promotion, "image", parcel.readString());
        InjectionUtil.setField(Promotion.class, promotion, "collectTime", parcel.readLong());
        InjectionUtil.setField(Promotion.class, promotion, "clickTime", parcel.readLong());
        InjectionUtil.setField(Promotion.class, promotion, "published", parcel.readInt());
        InjectionUtil.setField(Promotion.class, promotion, "pictureTotal", parcel.readInt());
        InjectionUtil.setField(Promotion.class, promotion, "hadLike", parcel.readInt());
        InjectionUtil.setField(Promotion.class, promotion, "itemId", parcel.readLong());
        InjectionUtil.setField(Promotion.class, promotion, "platformKey", parcel.readString());
        InjectionUtil.setField(Promotion.class, promotion, "endTime", parcel.readLong());
        // Passing the same identity map lets User$$Parcelable resolve keys shared with the rest of
        // this parcel.
        InjectionUtil.setField(Promotion.class, promotion, "user", User$$Parcelable.read(parcel, identityMap));
        InjectionUtil.setField(Promotion.class, promotion, "status", parcel.readInt());
        // Storing the object under the key read from the parcel makes later occurrences of that
        // key resolve to it through the early return above.
        identityMap.put(key, promotion);
        return promotion;
    }

    public static void write(Promotion promotion, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an object not yet written in this parcel; otherwise it returns the
        // object's earlier key.
        int key = identityMap.getKey(promotion);
        if (key != -1) {
            // A repeat occurrence writes only the key, which read turns back into the first
            // instance.
            parcel.writeInt(key);
        } else {
            // put registers the promotion and returns its new key. The key is written first so
            // that read can register the instance before decoding its fields.
            parcel.writeInt(identityMap.put(promotion));
            // Each value is written in the same order and with the same Parcel type that read
            // consumes; an int field written with writeInt here must stay readInt there.
            parcel.writeString(InjectionUtil.getField(String.class, Promotion.class, promotion, "reason"));
            parcel.writeString(InjectionUtil.getField(String.class, Promotion.class, promotion, "originalPrice"));
            parcel.writeInt(InjectionUtil.getField(int.class, Promotion.class, promotion, "clickTotal"));
            parcel.writeString(InjectionUtil.getField(String.class, Promotion.class, promotion, "link"));
            parcel.writeString(InjectionUtil.getField(String.class, Promotion.class, promotion, "description"));
            parcel.writeString(InjectionUtil.getField(String.class, Promotion.class, promotion, "title"));
            parcel.writeString(InjectionUtil.getField(String.class, Promotion.class, promotion, "platform"));
            // A null list is written as -1 and an empty one as 0, so read can tell them apart.
            // Otherwise the size comes first, followed by the items.
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<Image>>(), Promotion.class, promotion, "pictures") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<Image>>(), Promotion.class, promotion, "pictures").size());
                for (Image pictures$$Injection_item : InjectionUtil.getField(new InjectionUtil.GenericType<List<Image>>(), Promotion.class, promotion, "pictures")) {
                    Image$$Parcelable.write(pictures$$Injection_item, parcel, flags, identityMap);
                }
            }
            parcel.writeInt(InjectionUtil.getField(int.class, Promotion.class, promotion, "valid"));
            parcel.writeString(InjectionUtil.getField(String.class, Promotion.class, promotion, "couponAmount"));
            parcel.writeInt(InjectionUtil.getField(int.class, Promotion.class, promotion, "hasCoupon"));
            parcel.writeString(InjectionUtil.getField(String.class, Promotion.class, promotion, "price"));
            parcel.writeString(InjectionUtil.getField(String.class, Promotion.class, promotion, "statusName"));
            parcel.writeInt(InjectionUtil.getField(int.class, Promotion.class, promotion, "collectsTotal"));
            parcel.writeLong(InjectionUtil.getField(long.class, Promotion.class, promotion, "id"));
            parcel.writeString(InjectionUtil.getField(String.class, Promotion.class, promotion, "tag"));
            // Categories use the same null, size and items layout as pictures.
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<Type>>(), Promotion.class, promotion, "categories") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<Type>>(), Promotion.class, promotion, "categories").size());
                for (Type categories$$Injection_item : InjectionUtil.getField(new InjectionUtil.GenericType<List<Type>>(), Promotion.class, promotion, "categories")) {
                    Type$$Parcelable.write(categories$$Injection_item, parcel, flags, identityMap);
                }
            }
            parcel.writeLong(InjectionUtil.getField(long.class, Promotion.class, promotion, "skuId"));
            parcel.writeString(InjectionUtil.getField(String.class, Promotion.class, promotion, "image"));
            parcel.writeLong(InjectionUtil.getField(long.class, Promotion.class, promotion, "collectTime"));
            parcel.writeLong(InjectionUtil.getField(long.class, Promotion.class, promotion, "clickTime"));
            parcel.writeInt(InjectionUtil.getField(int.class, Promotion.class, promotion, "published"));
            parcel.writeInt(InjectionUtil.getField(int.class, Promotion.class, promotion, "pictureTotal"));
            parcel.writeInt(InjectionUtil.getField(int.class, Promotion.class, promotion, "hadLike"));
            parcel.writeLong(InjectionUtil.getField(long.class, Promotion.class, promotion, "itemId"));
            parcel.writeString(InjectionUtil.getField(String.class, Promotion.class, promotion, "platformKey"));
            parcel.writeLong(InjectionUtil.getField(long.class, Promotion.class, promotion, "endTime"));
            // The user goes to User$$Parcelable with the shared map, so identity keys stay
            // consistent across nested objects.
            User$$Parcelable.write(InjectionUtil.getField(User.class, Promotion.class, promotion, "user"), parcel, flags, identityMap);
            parcel.writeInt(InjectionUtil.getField(int.class, Promotion.class, promotion, "status"));
        }
    }
}
