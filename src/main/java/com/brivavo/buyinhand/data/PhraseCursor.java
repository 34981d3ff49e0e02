/*
 * Writes Phrase entities into ObjectBox. put reads the hint and trending list, passes each with
 * its property id to one native collect call, and stores the id that call returns back into the
 * phrase, so a phrase saved once carries its assigned id.
 */
package com.brivavo.buyinhand.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.ArrayList;

public final class PhraseCursor extends Cursor<Phrase> {
    private static final int HINT_ID = Phrase_.hint.id;
    private static final Phrase_.PhraseIdGetter ID_GETTER = Phrase_.__ID_GETTER;
    private static final int TRENDING_ID = Phrase_.trending.id;
    private final StringConverter trendingConverter = new StringConverter();

    public PhraseCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        super(transaction, cursorHandle, Phrase_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Phrase phrase) {
        return ID_GETTER.getId(phrase);
    }

    @Override
    public final long put(Phrase phrase) {
        int i = 0;
        String hint = phrase.getHint();
        // A null value is sent with property id 0 so the call skips it; for example a phrase with
        // a null hint and a trending list passes 0 and null for hint, and TRENDING_ID with the
        // converted string for trending.
        int i2 = hint != null ? HINT_ID : 0;
        ArrayList<String> trending = phrase.getTrending();
        if (trending != null) {
            i = TRENDING_ID;
        }
        long id = Cursor.collect313311(this.cursor, phrase.getId(), 3, i2, hint, i, i != 0 ? this.trendingConverter.convertToDatabaseValue(trending) : null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        phrase.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<Phrase> {
        @Override
        public Cursor<Phrase> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new PhraseCursor(transaction, cursorHandle, boxStore);
        }
    }
}
