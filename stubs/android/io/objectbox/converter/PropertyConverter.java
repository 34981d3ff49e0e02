// Stand-in for ObjectBox 2.x io.objectbox.converter.PropertyConverter (no native library runs here; see README).
package io.objectbox.converter;

/** Converts a property between its entity type P and the stored type D. */
public interface PropertyConverter<P, D> {
    P convertToEntityProperty(D databaseValue);

    D convertToDatabaseValue(P entityProperty);
}
