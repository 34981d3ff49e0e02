/*
 * Wraps an Address so it can travel in an Android Parcel, copying its private fields one by one
 * through Parceler's reflective InjectionUtil. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and pass it to the static write and read methods. Sharing that table lets an
 * instance already seen in the pass be sent or restored as a back-reference number. read must take
 * values in exactly the order write emits them: exactLanding, landing, name, mobile, id, cityId,
 * townId, provinceId, innately.
 */
package com.brivavo.buyinhand.data.user.address;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

// ~~ generated ~~
public class Address$$Parcelable implements Parcelable, ParcelWrapper<Address> {
	private Address address;
	/**
	 * Each unparcel call builds a new identity table, so back-reference keys never carry over
	 * between separate parcels.
	 */
	public static final Parcelable.Creator<Address$$Parcelable> CREATOR = new Parcelable.Creator<Address$$Parcelable>() {

		@Override
		public Address$$Parcelable createFromParcel(Parcel parcel) {
			return new Address$$Parcelable(Address$$Parcelable.read(parcel, new IdentityCollection()));
		}

		@Override
		public Address$$Parcelable[] newArray(int size) {
			return new Address$$Parcelable[size];
		}

	};

	public Address$$Parcelable(Address address) {
		this.address = address;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(address, parcel, flags, new IdentityCollection());
	}

	public static void write(com.brivavo.buyinhand.data.user.address.Address address, android.os.Parcel parcel, int flags, IdentityCollection identitySet) {
		// getKey gives -1 for an instance not yet written in this pass; any other value means only
		// that key is written, so an object shared twice costs a single int the second time.
		int identity = identitySet.getKey(address);
		if (identity != -1) {

			parcel.writeInt(identity);
		} else {
			// put registers the instance and returns its new key, which leads the record so read
			// can register the rebuilt copy under the same number.
			parcel.writeInt(identitySet.put(address));

			parcel.writeString(InjectionUtil.getField(String.class, com.brivavo.buyinhand.data.user.address.Address.class, address, "exactLanding"));

			parcel.writeString(InjectionUtil.getField(String.class, com.brivavo.buyinhand.data.user.address.Address.class, address, "landing"));

			parcel.writeString(InjectionUtil.getField(String.class, com.brivavo.buyinhand.data.user.address.Address.class, address, "name"));

			parcel.writeString(InjectionUtil.getField(String.class, com.brivavo.buyinhand.data.user.address.Address.class, address, "mobile"));

			// id and innately are primitives, so they go through Long.TYPE and Integer.TYPE with
			// writeLong and writeInt; reordering or retyping any field here breaks read.
			parcel.writeLong(InjectionUtil.getField(Long.TYPE, com.brivavo.buyinhand.data.user.address.Address.class, address, "id"));

			parcel.writeString(InjectionUtil.getField(String.class, com.brivavo.buyinhand.data.user.address.Address.class, address, "cityId"));

			parcel.writeString(InjectionUtil.getField(String.class, com.brivavo.buyinhand.data.user.address.Address.class, address, "townId"));

			parcel.writeString(InjectionUtil.getField(String.class, com.brivavo.buyinhand.data.user.address.Address.class, address, "provinceId"));

			parcel.writeInt(InjectionUtil.getField(Integer.TYPE, com.brivavo.buyinhand.data.user.address.Address.class, address, "innately"));

		}
	}

	public static com.brivavo.buyinhand.data.user.address.Address read(android.os.Parcel parcel, IdentityCollection identitySet) {
		com.brivavo.buyinhand.data.user.address.Address address;
		int identity = parcel.readInt();
		if (identitySet.containsKey(identity)) {
			// A key that is reserved but not yet filled means the stream points back at an object
			// still being built, so reading aborts instead of returning a half-made instance.
			if (identitySet.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (Address)identitySet.get(identity);
		} else {
			// The empty Address is registered before its fields are read, so the key is marked in
			// progress while they are filled.
			int reservation = identitySet.reserve();
			address = new com.brivavo.buyinhand.data.user.address.Address();
			identitySet.put(reservation, address);
		}
		InjectionUtil.setField(Address.class, address, "exactLanding", parcel.readString());

		InjectionUtil.setField(Address.class, address, "landing", parcel.readString());

		InjectionUtil.setField(Address.class, address, "name", parcel.readString());

		InjectionUtil.setField(Address.class, address, "mobile", parcel.readString());

		InjectionUtil.setField(Address.class, address, "id", parcel.readLong());

		InjectionUtil.setField(Address.class, address, "cityId", parcel.readString());

		InjectionUtil.setField(Address.class, address, "townId", parcel.readString());

		InjectionUtil.setField(Address.class, address, "provinceId", parcel.readString());

		InjectionUtil.setField(Address.class, address, "innately", parcel.readInt());

		identitySet.put(identity, address);
		return address;
	}

	@Override
	public com.brivavo.buyinhand.data.user.address.Address getParcel() {
		return address;
	}

}
