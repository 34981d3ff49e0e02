package com.brivavo.buyinhand.data.note;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivavo.buyinhand.activity.note.CreateNoteActivity;
import com.brivavo.buyinhand.activity.note.CreateNoteActivity$Media$$Parcelable;
import com.brivavo.buyinhand.data.Category;
import com.brivavo.buyinhand.data.Category$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import k.b.A;
import k.b.B;
import k.b.a_2;
import k.b.c_2;

public class TransmissionNote$$Parcelable implements Parcelable, A<TransmissionNote> {
  private TransmissionNote transmissionNote;

  public TransmissionNote$$Parcelable(TransmissionNote transmissionNote) {
    this.transmissionNote = transmissionNote;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(transmissionNote, parcel, flags, new a_2());
  }

  /**
   * Fields are written in this exact order: draftId, showRemove, topics, media, title, category,
   * type, content. read() must consume them in the same order, or every later field is misread.
   */
  public static void write(TransmissionNote transmissionNote, Parcel parcel, int i, a_2 identitySet) {
    int identity = identitySet.a(transmissionNote);
    // When the lookup gives anything other than -1, only that number is written and no fields
    // follow it.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identitySet.b(transmissionNote));
      parcel.writeLong(c_2.a(long.class, TransmissionNote.class, transmissionNote, "draftId").longValue());
      // Booleans travel as 1 or 0, and read() treats only 1 as true.
      parcel.writeInt(c_2.a(boolean.class, TransmissionNote.class, transmissionNote, "showRemove").booleanValue() ? 1 : 0);
      // A null list is written as size -1 so read() can restore null rather than an empty list. An
      // empty list writes size 0 and no elements.
      if(c_2.a(new c_2.b_2<List<Topic>>(), TransmissionNote.class, transmissionNote, "topics") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(c_2.a(new c_2.b_2<List<Topic>>(), TransmissionNote.class, transmissionNote, "topics").size());
        for(Topic topic : c_2.a(new c_2.b_2<List<Topic>>(), TransmissionNote.class, transmissionNote, "topics")) {
          Topic$$Parcelable.write(topic, parcel, i, identitySet);
        }
      }
      if(c_2.a(new c_2.b_2<List<CreateNoteActivity.Media>>(), TransmissionNote.class, transmissionNote, "media") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(c_2.a(new c_2.b_2<List<CreateNoteActivity.Media>>(), TransmissionNote.class, transmissionNote, "media").size());
        for(CreateNoteActivity.Media media : c_2.a(new c_2.b_2<List<CreateNoteActivity.Media>>(), TransmissionNote.class, transmissionNote, "media")) {
          CreateNoteActivity$Media$$Parcelable.write(media, parcel, i, identitySet);
        }
      }
      parcel.writeString(c_2.a(String.class, TransmissionNote.class, transmissionNote, "title"));
      Category$$Parcelable.write(c_2.a(Category.class, TransmissionNote.class, transmissionNote, "category"), parcel, i, identitySet);
      parcel.writeInt(c_2.a(int.class, TransmissionNote.class, transmissionNote, "type").intValue());
      parcel.writeString(c_2.a(String.class, TransmissionNote.class, transmissionNote, "content"));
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
      return new TransmissionNote$$Parcelable(read(parcel, new a_2()));
    }

    @Override
    public TransmissionNote$$Parcelable[] newArray(int size) {
      return new TransmissionNote$$Parcelable[size];
    }
  };

  /**
   * Values are consumed in the same order write() emits them, so both methods must change
   * together.
   */
  public static TransmissionNote read(Parcel parcel, a_2 identityCollection) {
    int identity = parcel.readInt();
    // An identity already held means the parcel carries no fields for it here, matching the short
    // form write() emits.
    if (identityCollection.a(identity)) {
      if (identityCollection.c(identity)) {
        throw new B("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TransmissionNote) identityCollection.b(identity);
    }
    int reservation = identityCollection.a();
    TransmissionNote transmissionNote = new TransmissionNote();
    identityCollection.a(reservation, transmissionNote);
    c_2.a(TransmissionNote.class, transmissionNote, "draftId", Long.valueOf(parcel.readLong()));
    c_2.a(TransmissionNote.class, transmissionNote, "showRemove", Boolean.valueOf(parcel.readInt() == 1));
    int topicsSize = parcel.readInt();
    // Any negative size restores null, and the loop then runs zero times, so the null list is
    // never touched. Size 0 gives an empty list.
    ArrayList<Topic> topics = topicsSize < 0 ? null : new ArrayList<Topic>(topicsSize);
    for(int topicsIndex = 0; topicsIndex < topicsSize; topicsIndex++) {
      topics.add(Topic$$Parcelable.read(parcel, identityCollection));
    }
    c_2.a(TransmissionNote.class, transmissionNote, "topics", topics);
    int mediaSize = parcel.readInt();
    // Same -1-means-null rule as for topics.
    ArrayList<CreateNoteActivity.Media> media = mediaSize < 0 ? null : new ArrayList<CreateNoteActivity.Media>(mediaSize);
    for(int mediaIndex = 0; mediaIndex < mediaSize; mediaIndex++) {
      media.add(CreateNoteActivity$Media$$Parcelable.read(parcel, identityCollection));
    }
    c_2.a(TransmissionNote.class, transmissionNote, "media", media);
    c_2.a(TransmissionNote.class, transmissionNote, "title", parcel.readString());
    c_2.a(TransmissionNote.class, transmissionNote, "category", Category$$Parcelable.read(parcel, identityCollection));
    c_2.a(TransmissionNote.class, transmissionNote, "type", Integer.valueOf(parcel.readInt()));
    c_2.a(TransmissionNote.class, transmissionNote, "content", parcel.readString());
    identityCollection.a(identity, transmissionNote);
    return transmissionNote;
  }
}
