/*
 * Converts a TransmissionNote to and from an Android Parcel, reading and setting its private
 * fields by reflection through InjectionUtil. The static write and read methods mirror each other
 * field for field, and they hand topics, media and category to those types' own write and read.
 * One IdentityCollection passes through the whole call tree, so an instance met a second time is
 * written as its key alone and read back as the same object. writeToParcel and CREATOR each start
 * a fresh collection for one top-level note.
 */
package com.brivavo.buyinhand.data.note;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivavo.buyinhand.activity.note.CreateNoteActivity;
import com.brivavo.buyinhand.activity.note.CreateNoteActivity$Media$$Parcelable;
import com.brivavo.buyinhand.data.Category;
import com.brivavo.buyinhand.data.Category$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;

public class TransmissionNote$$Parcelable implements Parcelable, ParcelWrapper<TransmissionNote> {
  private TransmissionNote transmissionNote;

  public TransmissionNote$$Parcelable(TransmissionNote transmissionNote) {
    this.transmissionNote = transmissionNote;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(transmissionNote, parcel, flags, new IdentityCollection());
  }

  /**
   * A key already in identitySet means this note was written earlier in the parcel, so only that
   * key is emitted and no fields follow. Otherwise put assigns a fresh key and the full field list
   * is written. The flags value i is passed unchanged to every nested write.
   */
  public static void write(TransmissionNote transmissionNote, Parcel parcel, int i, IdentityCollection identitySet) {
    int identity = identitySet.getKey(transmissionNote);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identitySet.put(transmissionNote));
      parcel.writeLong(InjectionUtil.getField(long.class, TransmissionNote.class, transmissionNote, "draftId").longValue());
      // The boolean is stored as an int, 1 or 0, because read treats only 1 as true.
      parcel.writeInt(InjectionUtil.getField(boolean.class, TransmissionNote.class, transmissionNote, "showRemove").booleanValue() ? 1 : 0);
      // A null list is written as a size of -1 so read can restore null. An empty list writes 0
      // and comes back as an empty ArrayList.
      if(InjectionUtil.getField(new InjectionUtil.GenericType<List<Topic>>(), TransmissionNote.class, transmissionNote, "topics") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<Topic>>(), TransmissionNote.class, transmissionNote, "topics").size());
        for(Topic topic : InjectionUtil.getField(new InjectionUtil.GenericType<List<Topic>>(), TransmissionNote.class, transmissionNote, "topics")) {
          Topic$$Parcelable.write(topic, parcel, i, identitySet);
        }
      }
      if(InjectionUtil.getField(new InjectionUtil.GenericType<List<CreateNoteActivity.Media>>(), TransmissionNote.class, transmissionNote, "media") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<CreateNoteActivity.Media>>(), TransmissionNote.class, transmissionNote, "media").size());
        for(CreateNoteActivity.Media media : InjectionUtil.getField(new InjectionUtil.GenericType<List<CreateNoteActivity.Media>>(), TransmissionNote.class, transmissionNote, "media")) {
          CreateNoteActivity$Media$$Parcelable.write(media, parcel, i, identitySet);
        }
      }
      parcel.writeString(InjectionUtil.getField(String.class, TransmissionNote.class, transmissionNote, "title"));
      // Category's bytes sit between title and type, so read must call Category$$Parcelable.read
      // at that same point.
      Category$$Parcelable.write(InjectionUtil.getField(Category.class, TransmissionNote.class, transmissionNote, "category"), parcel, i, identitySet);
      parcel.writeInt(InjectionUtil.getField(int.class, TransmissionNote.class, transmissionNote, "type").intValue());
      parcel.writeString(InjectionUtil.getField(String.class, TransmissionNote.class, transmissionNote, "content"));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public TransmissionNote getParcel() {
    return transmissionNote;
  }

  public static final Parcelable.Creator<TransmissionNote$$Parcelable> CREATOR = new Parcelable.Creator<TransmissionNote$$Parcelable>() {
    @Override
    public TransmissionNote$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read gets a new IdentityCollection, so keys only refer to objects in this
      // one parcel.
      return new TransmissionNote$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public TransmissionNote$$Parcelable[] newArray(int size) {
      return new TransmissionNote$$Parcelable[size];
    }
  };

  /**
   * A known key returns the instance already rebuilt from this parcel. For a new key, the empty
   * note is registered under a reservation before any field is read, and the fields are then set
   * in the order write produced them.
   */
  public static TransmissionNote read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // A key that is reserved but not yet filled cannot be resolved, so deserialization stops
      // with an exception.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TransmissionNote) identityCollection.get(identity);
    }
    int reservation = identityCollection.reserve();
    TransmissionNote transmissionNote = new TransmissionNote();
    identityCollection.put(reservation, transmissionNote);
    InjectionUtil.setField(TransmissionNote.class, transmissionNote, "draftId", Long.valueOf(parcel.readLong()));
    InjectionUtil.setField(TransmissionNote.class, transmissionNote, "showRemove", Boolean.valueOf(parcel.readInt() == 1));
    int topicsSize = parcel.readInt();
    // A negative size is write's null marker. For example, a size of 3 allocates a list and reads
    // three topics in order.
    ArrayList<Topic> topics = topicsSize < 0 ? null : new ArrayList<Topic>(topicsSize);
    for(int topicsIndex = 0; topicsIndex < topicsSize; topicsIndex++) {
      topics.add(Topic$$Parcelable.read(parcel, identityCollection));
    }
    InjectionUtil.setField(TransmissionNote.class, transmissionNote, "topics", topics);
    int mediaSize = parcel.readInt();
    ArrayList<CreateNoteActivity.Media> media = mediaSize < 0 ? null : new ArrayList<CreateNoteActivity.Media>(mediaSize);
    for(int mediaIndex = 0; mediaIndex < mediaSize; mediaIndex++) {
      media.add(CreateNoteActivity$Media$$Parcelable.read(parcel, identityCollection));
    }
    InjectionUtil.setField(TransmissionNote.class, transmissionNote, "media", media);
    InjectionUtil.setField(TransmissionNote.class, transmissionNote, "title", parcel.readString());
    InjectionUtil.setField(TransmissionNote.class, transmissionNote, "category", Category$$Parcelable.read(parcel, identityCollection));
    InjectionUtil.setField(TransmissionNote.class, transmissionNote, "type", Integer.valueOf(parcel.readInt()));
    InjectionUtil.setField(TransmissionNote.class, transmissionNote, "content", parcel.readString());
    // The finished note is stored under the key read from the parcel, so later references to that
    // key return this object.
    identityCollection.put(identity, transmissionNote);
    return transmissionNote;
  }
}
