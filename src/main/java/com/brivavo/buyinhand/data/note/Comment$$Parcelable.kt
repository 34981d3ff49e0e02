/*
 * Flattens a Comment into an Android Parcel and rebuilds it, so the Comment can travel as a
 * Parcelable. writeToParcel and CREATOR each start a fresh IdentityCollection and pass it to the
 * static write and read, which move the fields one by one through InjectionUtil reflection. Each
 * object is prefixed by an int handle: an instance already in the registry is written as that
 * handle alone, and read returns the earlier instance for it. read must consume fields in exactly
 * the order write emits them, because a Parcel carries no field names.
 */
package com.brivavo.buyinhand.data.note

import android.os.Parcel
import android.os.Parcelable
import com.brivavo.buyinhand.data.User
import com.brivavo.buyinhand.data.`User$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Comment$$Parcelable`(private val comment: Comment) : Parcelable, ParcelWrapper<Comment> {

    /**
     * Zero, since the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun getParcel(): Comment = comment

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A new registry on each call means handles only have meaning within this one parcel.
        write(comment, parcel, flags, IdentityCollection())
    }

    companion object {


        @JvmField
        val CREATOR = object : Parcelable.Creator<`Comment$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Comment$$Parcelable` {
                // Uses its own empty registry, as writeToParcel does, so handles are resolved only
                // against instances read from this same parcel.
                return `Comment$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Comment$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }


        @JvmStatic
        fun read(parcel: Parcel, registry: IdentityCollection): Comment {
            val createdAt: String?
            val lastReplyContent: String?
            val id: Long
            val published: Int
            val commentsTotal: Int
            val reply: User?
            val user: User?
            val content: String?
            val liked: Int
            val likedTotal: Int
            val status: Int

            // The leading int is the handle that write put before any field data.
            val handle = parcel.readInt()
            // a handle that was already seen refers to an instance read earlier
            if (registry.containsKey(handle)) {
                // A handle that is reserved but not yet filled means an object refers back to
                // itself before it is complete, so the read stops here instead of looping.
                if (registry.isReserved(handle)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return registry.get<Comment>(handle)
            }
            // The slot is reserved and the empty Comment is registered before any field is read,
            // so nested reads that point back to this object can see it.
            val identity = registry.reserve()
            val comment2 = Comment()
            registry.put(identity, comment2)
            // Fields arrive in the fixed order createdAt, lastReplyContent, id, published,
            // commentsTotal, reply, user, content, liked, likedTotal, status, and write must match
            // this order. Changing the order on one side only shifts every later value.
            createdAt = parcel.readString()
            // setField finds the field by its name through reflection, so a renamed Comment
            // property only shows up as a problem at runtime.
            InjectionUtil.setField(
                Comment::class.java,
                comment2,
                "createdAt",
                createdAt
            )
            lastReplyContent = parcel.readString()
            InjectionUtil.setField(
                Comment::class.java,
                comment2,
                "lastReplyContent",
                lastReplyContent
            )
            id = parcel.readLong()
            InjectionUtil.setField(Comment::class.java, comment2, "id", id)
            published = parcel.readInt()
            InjectionUtil.setField(
                Comment::class.java,
                comment2,
                "published",
                published
            )
            commentsTotal = parcel.readInt()
            InjectionUtil.setField(
                Comment::class.java,
                comment2,
                "commentsTotal",
                commentsTotal
            )
            // The same registry is passed on, so nested User reads share one handle numbering with
            // this Comment.
            reply = `User$$Parcelable`.read(parcel, registry)
            InjectionUtil.setField(Comment::class.java, comment2, "reply", reply)
            user = `User$$Parcelable`.read(parcel, registry)
            InjectionUtil.setField(Comment::class.java, comment2, "user", user)
            content = parcel.readString()
            InjectionUtil.setField(Comment::class.java, comment2, "content", content)
            liked = parcel.readInt()
            InjectionUtil.setField(Comment::class.java, comment2, "liked", liked)
            likedTotal = parcel.readInt()
            InjectionUtil.setField(
                Comment::class.java,
                comment2,
                "likedTotal",
                likedTotal
            )
            status = parcel.readInt()
            InjectionUtil.setField(Comment::class.java, comment2, "status", status)
            // Registers the finished Comment under the handle taken from the stream, so later
            // references to that handle return this instance.
            registry.put(handle, comment2)
            return comment2
        }

        @JvmStatic
        fun write(comment: Comment, parcel: Parcel, flags: Int, registry: IdentityCollection) {
            // getKey returns -1 for an instance that is not registered; any other value is a
            // handle that was already written.
            val handle = registry.getKey(comment)
            // an instance written before is referenced by its handle only
            if (handle != -1) {
                parcel.writeInt(handle)
                return
            }

            // put registers the comment and returns its new handle, which is written first so read
            // can detect repeats. For example, if one Comment is written twice into the same
            // parcel, its fields are stored once and the second time only the int handle is
            // written.
            parcel.writeInt(registry.put(comment))
            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java,
                    Comment::class.java,
                    comment,
                    "createdAt"
                ) as String?
            )
            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java,
                    Comment::class.java,
                    comment,
                    "lastReplyContent"
                ) as String?
            )
            // Primitive fields are fetched with their primitive TYPE class and then cast: id is
            // written as a long, and the counters and flags as ints.
            parcel.writeLong(
                InjectionUtil.getField(
                    java.lang.Long.TYPE,
                    Comment::class.java,
                    comment,
                    "id"
                ) as Long
            )
            parcel.writeInt(
                InjectionUtil.getField(
                    Integer.TYPE,
                    Comment::class.java,
                    comment,
                    "published"
                ) as Int
            )
            parcel.writeInt(
                InjectionUtil.getField(
                    Integer.TYPE,
                    Comment::class.java,
                    comment,
                    "commentsTotal"
                ) as Int
            )
            // reply and then user are passed to User's writer with the same flags and registry,
            // before content, matching the order read expects.
            `User$$Parcelable`.write(
                InjectionUtil.getField(
                    User::class.java,
                    Comment::class.java,
                    comment,
                    "reply"
                ) as User?,
                parcel, flags,
                registry
            )
            `User$$Parcelable`.write(
                InjectionUtil.getField(User::class.java, Comment::class.java, comment, "user") as User?,
                parcel,
                flags,
                registry
            )
            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java,
                    Comment::class.java,
                    comment,
                    "content"
                ) as String?
            )
            parcel.writeInt(
                InjectionUtil.getField(
                    java.lang.Integer.TYPE,
                    Comment::class.java,
                    comment,
                    "liked"
                ) as Int
            )
            parcel.writeInt(
                InjectionUtil.getField(
                    java.lang.Integer.TYPE,
                    Comment::class.java,
                    comment,
                    "likedTotal"
                ) as Int
            )
            // status comes last, and read stops after it, so a new field has to be added at the
            // same position in both write and read.
            parcel.writeInt(
                InjectionUtil.getField(
                    java.lang.Integer.TYPE,
                    Comment::class.java,
                    comment,
                    "status"
                ) as Int
            )
        }
    }
}
