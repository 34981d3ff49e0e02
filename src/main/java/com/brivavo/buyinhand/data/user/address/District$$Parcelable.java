/*
 * Carries a District through an Android Parcel using Parceler, reading and writing its private
 * name, id and parentId fields by reflection. The static write and read share an
 * IdentityCollection for one parcel pass, so a repeated instance is written once and later
 * referenced by its integer key.
 */
package com.brivavo.buyinhand.data.user.address;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

// ~~ generated ~~
public class District$$Parcelable implements Parcelable, ParcelWrapper<District> {
	private District district;
	public static final Parcelable.Creator<District$$Parcelable> CREATOR = new Parcelable.Creator<District$$Parcelable>() {

		@Override
		public District$$Parcelable createFromParcel(Parcel parcel) {
			return new District$$Parcelable(District$$Parcelable.read(parcel, new IdentityCollection()));
		}

		@Override
		public District$$Parcelable[] newArray(int size) {
			return new District$$Parcelable[size];
		}

	};

	public District$$Parcelable(District district) {
		this.district = district;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(district, parcel, flags, new IdentityCollection());
	}

	public static void write(com.brivavo.buyinhand.data.user.address.District district, android.os.Parcel parcel, int flags, IdentityCollection identitySet) {
		// -1 marks an instance not yet written; otherwise only the stored key is emitted, and read
		// returns the earlier object for it.
		int identity = identitySet.getKey(district);
		if (identity != -1) {

			parcel.writeInt(identity);
		} else {
			parcel.writeInt(identitySet.put(district));

			// Field order is name, id, parentId, and read takes them back in that same order;
			// changing one side alone shifts every later value.
			parcel.writeString(InjectionUtil.getField(String.class, com.brivavo.buyinhand.data.user.address.District.class, district, "name"));

			parcel.writeLong(InjectionUtil.getField(Long.TYPE, com.brivavo.buyinhand.data.user.address.District.class, district, "id"));

			parcel.writeLong(InjectionUtil.getField(Long.TYPE, com.brivavo.buyinhand.data.user.address.District.class, district, "parentId"));

		}
	}

	public static com.brivavo.buyinhand.data.user.address.District read(android.os.Parcel parcel, IdentityCollection identitySet) {
		com.brivavo.buyinhand.data.user.address.District district;
		int identity = parcel.readInt();
		if (identitySet.containsKey(identity)) {
			// A reserved key here means a reference back to a District still under construction,
			// which cannot be resolved, so reading stops with an exception.
			if (identitySet.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (District)identitySet.get(identity);
		} else {
			// Reserving a slot and storing the empty instance first marks the key as in progress
			// before any fields are read.
			int reservation = identitySet.reserve();
			district = new com.brivavo.buyinhand.data.user.address.District();
			identitySet.put(reservation, district);
		}
		InjectionUtil.setField(District.class, district, "name", parcel.readString());

		InjectionUtil.setField(District.class, district, "id", parcel.readLong());

		InjectionUtil.setField(District.class, district, "parentId", parcel.readLong());

		identitySet.put(identity, district);
		return district;
	}

	@Override
	public com.brivavo.buyinhand.data.user.address.District getParcel() {
		return district;
	}

}
