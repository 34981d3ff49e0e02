/*
 * Writes and reads a Media with Parceler's identity scheme. Each instance is written first as an
 * int identity, then its fields the first time the IdentityCollection meets it; a later reference
 * to the same instance writes only the identity. read mirrors this: a known identity returns the
 * instance already built, a new one builds a Media and reads its fields in write order. CREATOR
 * and writeToParcel each start a fresh IdentityCollection, so shared references are kept only
 * within one top-level write or read.
 */
package com.brivavo.buyinhand.activity.note;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper of CreateNoteActivity.Media. read and write keep the same order: uri, type.
 */
public class CreateNoteActivity$Media$$Parcelable implements Parcelable, ParcelWrapper<CreateNoteActivity.Media> {
    private final CreateNoteActivity.Media media;

    public static final Parcelable.Creator<CreateNoteActivity$Media$$Parcelable> CREATOR = new Parcelable.Creator<CreateNoteActivity$Media$$Parcelable>() {
        @Override
        public CreateNoteActivity$Media$$Parcelable createFromParcel(Parcel parcel) {
            return new CreateNoteActivity$Media$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CreateNoteActivity$Media$$Parcelable[] newArray(int size) {
            return new CreateNoteActivity$Media$$Parcelable[size];
        }
    };

    public CreateNoteActivity$Media$$Parcelable(CreateNoteActivity.Media media) {
        this.media = media;
    }

    @Override
    public CreateNoteActivity.Media getParcel() {
        return media;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(media, parcel, flags, new IdentityCollection());
    }

    public static CreateNoteActivity.Media read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // An identity that is reserved but not yet filled means an instance refers back to one
            // still being built.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CreateNoteActivity.Media) identityCollection.get(identity);
        }
        // The new instance is registered under a reservation before its fields are read, so a
        // reference met while reading them is caught above.
        int reservation = identityCollection.reserve();
        CreateNoteActivity.Media media = new CreateNoteActivity.Media();
        identityCollection.put(reservation, media);
        String uri = parcel.readString();
        // A null string, written for a null Uri, comes back as a null Uri.
        media.uri = uri == null ? null : Uri.parse(uri);
        media.type = parcel.readInt();
        // Also stored under the written identity, so a later occurrence of that identity returns
        // this same object.
        identityCollection.put(identity, media);
        return media;
    }

    public static void write(CreateNoteActivity.Media media, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(media);
        // getKey gives -1 for an instance not written yet in this collection.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the new identity; it precedes the fields, so read knows to read them.
            parcel.writeInt(identityCollection.put(media));
            parcel.writeString(media.uri == null ? null : media.uri.toString());
            parcel.writeInt(media.type);
        }
    }
}
