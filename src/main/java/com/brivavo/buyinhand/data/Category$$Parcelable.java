/*
 * Turns a Category into a Parcel and back by reading and writing its private fields by name
 * through the Parceler runtime. write and read must keep the same field order: cover, total,
 * navigation, name, icon, description, id, hot, noteNumber, parentId, then the users list. An
 * IdentityCollection shared across one write or read means an instance met twice is written once
 * and later referred to by its key, and on read it comes back as the same object.
 */
package com.brivavo.buyinhand.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Category$$Parcelable implements Parcelable, ParcelWrapper<Category> {
    /**
     * The wrapped instance, returned unchanged by getParcel.
     */
    private Category category;

    public Category$$Parcelable(Category category) {
        this.category = category;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh identity collection, so keys are only meaningful
        // within this one parcel.
        write(category, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * If the category was already written in this parcel, only its key is written. Otherwise put()
     * assigns a new key, which is written first, followed by every field in the order that read
     * expects.
     */
    public static void write(Category category, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(category);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(category));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, Category.class, category, "cover"));
            parcel.writeInt(InjectionUtil.getField(Integer.TYPE, Category.class, category, "total"));
            parcel.writeInt(InjectionUtil.getField(Integer.TYPE, Category.class, category, "navigation"));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, Category.class, category, "name"));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, Category.class, category, "icon"));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, Category.class, category, "description"));
            parcel.writeLong(InjectionUtil.getField(java.lang.Long.TYPE, Category.class, category, "id"));
            parcel.writeInt(InjectionUtil.getField(Integer.TYPE, Category.class, category, "hot"));
            parcel.writeInt(InjectionUtil.getField(Integer.TYPE, Category.class, category, "noteNumber"));
            parcel.writeLong(InjectionUtil.getField(java.lang.Long.TYPE, Category.class, category, "parentId"));
            // A null list is written as -1. Otherwise the size is written, then each user through
            // the same identity collection, so a user shared by several categories is stored in
            // full only once.
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<User>>(), Category.class, category, "users") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<User>>(), Category.class, category, "users").size());
                for (User user : InjectionUtil.getField(new InjectionUtil.GenericType<List<User>>(), Category.class, category, "users")) {
                    User$$Parcelable.write(user, parcel, flags, identityCollection);
                }
            }
        }
    }

    @Override
    public Category getParcel() {
        return category;
    }

    public static final Creator<Category$$Parcelable> CREATOR = new Creator<Category$$Parcelable>() {
        @Override
        public Category$$Parcelable createFromParcel(Parcel parcel) {
            return new Category$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Category$$Parcelable[] newArray(int size) {
            return new Category$$Parcelable[size];
        }
    };

    /**
     * Reads the key first. A known key returns the same instance built earlier, unless its slot is
     * still reserved, meaning the object is still being built and refers back to itself. That case
     * throws.
     */
    public static Category read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Category) identityCollection.get(identity);
        } else {
            // The new, empty category is placed in a reserved slot before its fields are read, so
            // nested reads can find it while it is under construction.
            int reservation = identityCollection.reserve();
            Category category = new Category();
            identityCollection.put(reservation, category);
            // Reads must follow the write order exactly; swapping two string fields here would
            // silently load, for example, the icon into the name.
            InjectionUtil.setField(Category.class, category, "cover", parcel.readString());
            InjectionUtil.setField(Category.class, category, "total", parcel.readInt());
            InjectionUtil.setField(Category.class, category, "navigation", parcel.readInt());
            InjectionUtil.setField(Category.class, category, "name", parcel.readString());
            InjectionUtil.setField(Category.class, category, "icon", parcel.readString());
            InjectionUtil.setField(Category.class, category, "description", parcel.readString());
            InjectionUtil.setField(Category.class, category, "id", parcel.readLong());
            InjectionUtil.setField(Category.class, category, "hot", parcel.readInt());
            InjectionUtil.setField(Category.class, category, "noteNumber", parcel.readInt());
            InjectionUtil.setField(Category.class, category, "parentId", parcel.readLong());
            int size = parcel.readInt();
            ArrayList<User> arrayList;
            // A negative size is the -1 written for a null list, so the field is restored as null
            // rather than empty.
            if (size < 0) {
                arrayList = null;
            } else {
                arrayList = new ArrayList<User>(size);
                for (int i = 0; i < size; i++) {
                    User user = User$$Parcelable.read(parcel, identityCollection);
                    arrayList.add(user);
                }
            }
            InjectionUtil.setField(Category.class, category, "users", arrayList);
            // Registers the finished instance under the key read from the parcel, so later
            // references to that key return it.
            identityCollection.put(identity, category);
            return category;
        }
    }
}
