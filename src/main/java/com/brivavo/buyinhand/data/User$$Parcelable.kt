/*
 * Lets a User be written into and rebuilt from an Android Parcel by wrapping it as a Parcelable.
 * writeToParcel hands the user to write, which emits an identity id followed by all 28 User fields
 * read by reflection. CREATOR.createFromParcel calls read, which consumes the same id and fields
 * in the same order and rebuilds a User. Each top-level call gets its own IdentityCollection, so
 * within one call an instance seen twice is written once and read back as one object.
 */
package com.brivavo.buyinhand.data

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Holds the User to be flattened; the constructor accepts null and passes it on to write
 * unchanged.
 */
open class `User$$Parcelable`(private val user: User?) : Parcelable, ParcelWrapper<User> {

    /**
     * Returns the wrapped user exactly as given, which may be null.
     */
    override fun getParcel() = user

    /**
     * Returns 0 because the parcel carries only primitives and strings, with no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A fresh IdentityCollection per call means duplicate detection only covers this one
        // write.
        write(user, dest, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`User$$Parcelable`> = object : Parcelable.Creator<`User$$Parcelable`> {

            // Reads with its own empty IdentityCollection, mirroring writeToParcel, and wraps the
            // rebuilt User.
            override fun createFromParcel(parcel: Parcel) = `User$$Parcelable`(
                read(
                    parcel, IdentityCollection()
                )
            )

            // Creates an array of the requested size with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<`User$$Parcelable`>(size)

        }

        // Writes the fields reflectively; read() must use the same order
        @JvmStatic
        fun write(user: User?, dest: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey returns -1 for an instance not yet written. Otherwise only its id is emitted,
            // so the same User passed twice with one collection costs a single int the second
            // time.
            val existingId = identityMap.getKey(user)
            if (existingId != -1) {
                dest.writeInt(existingId)
                return
            }

            // put assigns the new id, which goes out first so read can tell a fresh object from a
            // back-reference.
            val id = identityMap.put(user)
            dest.writeInt(id)
            // Fields are looked up by their string name on User, so renaming a User property
            // without changing the matching string here and in read breaks both sides.
            dest.writeString(InjectionUtil.getField(
                String::class.java, User::class.java, user, "birthday"
            ))
            // Long and Int fields use the primitive class so the reflective lookup matches the JVM
            // field type long or int rather than the boxed type.
            dest.writeLong(InjectionUtil.getField(
                Long::class.javaPrimitiveType!!, User::class.java, user, "recommendId"
            ))
            dest.writeInt(InjectionUtil.getField(
                Int::class.javaPrimitiveType!!, User::class.java, user, "gender"
            ))
            dest.writeString(InjectionUtil.getField(
                String::class.java, User::class.java, user, "city"
            ))
            dest.writeInt(InjectionUtil.getField(
                Int::class.javaPrimitiveType!!, User::class.java, user, "topicFavoriteTotal"
            ))
            dest.writeLong(InjectionUtil.getField(
                Long::class.javaPrimitiveType!!, User::class.java, user, "cityId"
            ))
            dest.writeInt(InjectionUtil.getField(
                Int::class.javaPrimitiveType!!, User::class.java, user, "articleTotal"
            ))
            dest.writeInt(InjectionUtil.getField(
                Int::class.javaPrimitiveType!!, User::class.java, user, "noteFavoriteTotal"
            ))
            dest.writeString(InjectionUtil.getField(
                String::class.java, User::class.java, user, "province"
            ))
            dest.writeLong(InjectionUtil.getField(
                Long::class.javaPrimitiveType!!, User::class.java, user, "followedAt"
            ))
            dest.writeInt(InjectionUtil.getField(
                Int::class.javaPrimitiveType!!, User::class.java, user, "noteLikeTotal"
            ))
            dest.writeLong(InjectionUtil.getField(
                Long::class.javaPrimitiveType!!, User::class.java, user, "id"
            ))
            dest.writeInt(InjectionUtil.getField(
                Int::class.javaPrimitiveType!!, User::class.java, user, "followTotal"
            ))
            dest.writeInt(InjectionUtil.getField(
                Int::class.javaPrimitiveType!!, User::class.java, user, "articleFavoriteTotal"
            ))
            dest.writeInt(InjectionUtil.getField(
                Int::class.javaPrimitiveType!!, User::class.java, user, "discountPickTotal"
            ))
            dest.writeInt(InjectionUtil.getField(
                Int::class.javaPrimitiveType!!, User::class.java, user, "articleLikeTotal"
            ))
            dest.writeString(InjectionUtil.getField(
                String::class.java, User::class.java, user, "introduce"
            ))
            dest.writeString(InjectionUtil.getField(
                String::class.java, User::class.java, user, "avatar"
            ))
            dest.writeLong(InjectionUtil.getField(
                Long::class.javaPrimitiveType!!, User::class.java, user, "provinceId"
            ))
            dest.writeInt(InjectionUtil.getField(
                Int::class.javaPrimitiveType!!, User::class.java, user, "followed"
            ))
            dest.writeInt(InjectionUtil.getField(
                Int::class.javaPrimitiveType!!, User::class.java, user, "discountFavoriteTotal"
            ))
            dest.writeInt(InjectionUtil.getField(
                Int::class.javaPrimitiveType!!, User::class.java, user, "fansTotal"
            ))
            dest.writeInt(InjectionUtil.getField(
                Int::class.javaPrimitiveType!!, User::class.java, user, "increasedFans"
            ))
            dest.writeInt(InjectionUtil.getField(
                Int::class.javaPrimitiveType!!, User::class.java, user, "discountTotal"
            ))
            dest.writeString(InjectionUtil.getField(
                String::class.java, User::class.java, user, "name"
            ))
            dest.writeInt(InjectionUtil.getField(
                Int::class.javaPrimitiveType!!, User::class.java, user, "noteTotal"
            ))
            dest.writeInt(InjectionUtil.getField(
                Int::class.javaPrimitiveType!!, User::class.java, user, "goodsFavoriteTotal"
            ))
            // isSelf is private in User, and reflection reaches it anyway.
            dest.writeInt(InjectionUtil.getField(
                Int::class.javaPrimitiveType!!, User::class.java, user, "isSelf"
            ))

        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): User? {
            // The first int is the identity id that write put in front of the fields or wrote on
            // its own.
            val id = parcel.readInt()
            // An already known instance is reused; a reserved one means a construction loop
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(id)
                }
            }

            // The new User is registered under a reserved id before any of its fields are filled.
            val guid = identityMap.reserve()
            // User() exists because every constructor parameter has a default, so Kotlin emits a
            // no-arg constructor; its vals are then overwritten reflectively.
            val user = User()
            identityMap.put(guid, user)
            // Each setField must consume the parcel in exactly the order write produced it, since
            // a long read where an int was written shifts every later field.
            InjectionUtil.setField(
                User::class.java, user, "birthday", parcel.readString()
            )
            InjectionUtil.setField(
                User::class.java, user, "recommendId", parcel.readLong()
            )
            InjectionUtil.setField(
                User::class.java, user, "gender", parcel.readInt()
            )
            InjectionUtil.setField(
                User::class.java, user, "city", parcel.readString()
            )
            InjectionUtil.setField(
                User::class.java, user, "topicFavoriteTotal", parcel.readInt()
            )
            InjectionUtil.setField(
                User::class.java, user, "cityId", parcel.readLong()
            )
            InjectionUtil.setField(
                User::class.java, user, "articleTotal", parcel.readInt()
            )
            InjectionUtil.setField(
                User::class.java, user, "noteFavoriteTotal", parcel.readInt()
            )
            InjectionUtil.setField(
                User::class.java, user, "province", parcel.readString()
            )
            InjectionUtil.setField(
                User::class.java, user, "followedAt", parcel.readLong()
            )
            InjectionUtil.setField(
                User::class.java, user, "noteLikeTotal", parcel.readInt()
            )
            InjectionUtil.setField(
                User::class.java, user, "id", parcel.readLong()
            )
            InjectionUtil.setField(
                User::class.java, user, "followTotal", parcel.readInt()
            )
            InjectionUtil.setField(
                User::class.java, user, "articleFavoriteTotal", parcel.readInt()
            )
            InjectionUtil.setField(
                User::class.java, user, "discountPickTotal", parcel.readInt()
            )
            InjectionUtil.setField(
                User::class.java, user, "articleLikeTotal", parcel.readInt()
            )
            InjectionUtil.setField(
                User::class.java, user, "introduce", parcel.readString()
            )
            InjectionUtil.setField(
                User::class.java, user, "avatar", parcel.readString()
            )
            InjectionUtil.setField(
                User::class.java, user, "provinceId", parcel.readLong()
            )
            InjectionUtil.setField(
                User::class.java, user, "followed", parcel.readInt()
            )
            InjectionUtil.setField(
                User::class.java, user, "discountFavoriteTotal", parcel.readInt()
            )
            InjectionUtil.setField(
                User::class.java, user, "fansTotal", parcel.readInt()
            )
            InjectionUtil.setField(
                User::class.java, user, "increasedFans", parcel.readInt()
            )
            InjectionUtil.setField(
                User::class.java, user, "discountTotal", parcel.readInt()
            )
            InjectionUtil.setField(
                User::class.java, user, "name", parcel.readString()
            )
            InjectionUtil.setField(
                User::class.java, user, "noteTotal", parcel.readInt()
            )
            InjectionUtil.setField(
                User::class.java, user, "goodsFavoriteTotal", parcel.readInt()
            )
            InjectionUtil.setField(
                User::class.java, user, "isSelf", parcel.readInt()
            )

            // Storing the user under the parcel's id lets a later read of the same id return this
            // instance through the branch above.
            identityMap.put(id, user)
            return user
        }

    }

}
