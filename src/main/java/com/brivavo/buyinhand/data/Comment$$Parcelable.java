/*
 * Turns a Comment into Parcel data and back, wrapping it as an Android Parcelable through
 * Parceler. write and read walk the same nine fields in the same order, reading and setting
 * private fields by reflection through InjectionUtil, and recurse into the reply Comment and the
 * User. An IdentityCollection passed down each call records instances already handled, so an
 * object met twice is written in full once and afterwards only as its integer key, and the reader
 * returns the same instance for that key.
 */
package com.brivavo.buyinhand.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class Comment$$Parcelable
        implements Parcelable, ParcelWrapper<Comment> {
    private Comment comment;
    /**
     * Android calls this to rebuild the wrapper; a fresh IdentityCollection per parcel means keys
     * only refer back to objects within that same parcel.
     */
    public static final Parcelable.Creator<Comment$$Parcelable> CREATOR = new Parcelable.Creator<Comment$$Parcelable>() {


        @Override
        public Comment$$Parcelable createFromParcel(Parcel parcel) {
            return new Comment$$Parcelable(Comment$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Comment$$Parcelable[] newArray(int size) {
            return new Comment$$Parcelable[size];
        }
    };

    public Comment$$Parcelable(Comment comment) {
        this.comment = comment;
    }

    @Override
    public Comment getParcel() {
        return comment;
    }

    @Override
    public int describeContents() {
        // Zero: the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Comment$$Parcelable.write(comment, parcel, flags, new IdentityCollection());
    }

    /**
     * Reads the key, then createdAt, likesTotal, id, published, commentsTotal, the nested reply,
     * the nested user, content and liked. For comment A replying to B, the stream is A's key, A's
     * five scalars, B's key and full record, A's user, then A's content and liked.
     */
    public static Comment read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A key seen before returns the instance already read; a key that is still only reserved
        // is treated as an instance loop and ends the read with an exception.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (Comment) identityCollection.get(identity);
        }
        Comment comment = new Comment();
        int assignedIdentity = identityCollection.reserve();
        identityCollection.put(assignedIdentity, comment);
        // Each read must match the type and position of the write call below, or every later field
        // is misread.
        InjectionUtil.setField(Comment.class, comment, "createdAt", parcel.readString());
        InjectionUtil.setField(Comment.class, comment, "likesTotal", parcel.readInt());
        InjectionUtil.setField(Comment.class, comment, "id", parcel.readLong());
        InjectionUtil.setField(Comment.class, comment, "published", parcel.readInt());
        InjectionUtil.setField(Comment.class, comment, "commentsTotal", parcel.readInt());
        InjectionUtil.setField(Comment.class, comment, "reply", Comment$$Parcelable.read(parcel, identityCollection));
        InjectionUtil.setField(Comment.class, comment, "user", User$$Parcelable.read(parcel, identityCollection));
        InjectionUtil.setField(Comment.class, comment, "content", parcel.readString());
        InjectionUtil.setField(Comment.class, comment, "liked", parcel.readInt());
        // Registering under the key from the stream lets later occurrences of that key return this
        // same object.
        identityCollection.put(identity, comment);
        return comment;
    }

    public static void write(Comment comment, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(comment);
        // An instance already in the collection is written only as its key, so a shared or
        // repeated comment is not written twice.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns a new key and returns it; that key leads the record so read can register
            // the rebuilt object under it.
            parcel.writeInt(identityCollection.put(comment));
            parcel.writeString(InjectionUtil.getField(String.class, Comment.class, comment, "createdAt"));
            parcel.writeInt(((Integer) InjectionUtil.getField(Integer.TYPE, Comment.class, comment, "likesTotal")).intValue());
            parcel.writeLong(((Long) InjectionUtil.getField(Long.TYPE, Comment.class, comment, "id")).longValue());
            parcel.writeInt(((Integer) InjectionUtil.getField(Integer.TYPE, Comment.class, comment, "published")).intValue());
            parcel.writeInt(((Integer) InjectionUtil.getField(Integer.TYPE, Comment.class, comment, "commentsTotal")).intValue());
            Comment$$Parcelable.write((Comment) InjectionUtil.getField(Comment.class, Comment.class, comment, "reply"), parcel, flags, identityCollection);
            User$$Parcelable.write((User) InjectionUtil.getField(User.class, Comment.class, comment, "user"), parcel, flags, identityCollection);
            parcel.writeString(InjectionUtil.getField(String.class, Comment.class, comment, "content"));
            parcel.writeInt(((Integer) InjectionUtil.getField(Integer.TYPE, Comment.class, comment, "liked")).intValue());
        }
    }
}
