/*
 * Reads and writes tagged fields in an Android Parcel for FieldStream. Each field begins with a
 * two-int header, its total size then its id: startField writes a zero size placeholder and
 * records where, and endPendingField later patches in the real size. On reading, skipToField hops
 * from header to header by those sizes, and createNested gives a child stream sharing the parcel
 * and caches but bounded by the current field.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public class ParcelStreamWriter extends FieldStream {

    public final Parcel parcel;

    /**
     * Maps each field id to the parcel offset of its size placeholder; pendingField is the id
     * whose size is still open, -1 meaning none.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    public int pendingField = -1;

    public final int startPosition;
    public final int endPosition;

    /**
     * readPosition is the offset of the next unread header, and currentKey is the id of the last
     * header read, -1 before any.
     */
    public int readPosition = 0;
    public int currentKey = -1;
    public final String indent;

    public ParcelStreamWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new CacheMap<>(), new CacheMap<>(), new CacheMap<>());
    }

    @Override
    public void writeByteArray(byte[] value) {
        if (value != null) {
            parcel.writeInt(value.length);
            parcel.writeByteArray(value);
        } else {
            // A length of -1 stands for null, and readByteArray returns null for any negative
            // length.
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence value) {
        TextUtils.writeToParcel(value, parcel, 0);
    }

    @Override
    public void writeInt(int value) {
        parcel.writeInt(value);
    }

    @Override
    public void writeParcelable(Parcelable value) {
        parcel.writeParcelable(value, 0);
    }

    @Override
    public void writeString(String value) {
        parcel.writeString(value);
    }

    @Override
    public void endPendingField() {
        if (pendingField >= 0) {
            int offset = offsets.get(pendingField);
            int pos = parcel.dataPosition();
            parcel.setDataPosition(offset);
            // The size counts from the start of the header, so it includes the 8 header bytes: a
            // header at offset 100 with 12 bytes of payload leaves pos at 120 and stores 20.
            parcel.writeInt(pos - offset);
            parcel.setDataPosition(pos);
        }
    }

    @Override
    public FieldStream createNested() {
        // Before anything has been read, the child may run to this stream's end; otherwise it
        // stops at readPosition, the end of the field just found.
        return new ParcelStreamWriter(parcel,
                parcel.dataPosition(),
                readPosition == startPosition ? endPosition : readPosition,
                indent + "  ",
                methodCache,
                fieldCache,
                classCache
        );
    }

    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        int length = parcel.readInt();
        if (length < 0) {
            return null;
        } else {
            byte[] bytes = new byte[length];

            parcel.readByteArray(bytes);

            return bytes;
        }
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public boolean skipToField(int desiredField) {
        while (readPosition < endPosition) {
            // Ids are compared as decimal strings, so the search gives up once the current id
            // sorts after the wanted one in text order, where "10" sorts before "2".
            if (currentKey == desiredField) {
                return true;
            } else if (String.valueOf(currentKey).compareTo(String.valueOf(desiredField)) > 0) {
                return false;
            }

            // skip to the next header
            parcel.setDataPosition(readPosition);

            int size = parcel.readInt();
            currentKey = parcel.readInt();

            // After the header read, the parcel sits at the start of this field's payload, which
            // is what the caller reads next on a match.
            readPosition += size;
        }
        return currentKey == desiredField;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(ParcelStreamWriter.class.getClassLoader());
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void startField(int field) {
        endPendingField();
        pendingField = field;
        offsets.put(field, parcel.dataPosition());
        writeInt(0); // Initially size. Will write the real value at the end of this field
        writeInt(field);
    }

    @Override
    public void writeBoolean(boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public ParcelStreamWriter(Parcel parcel, int startPosition, int endPosition, String indent, CacheMap<String, Method> readCache, CacheMap<String, Method> writeCache, CacheMap<String, Class> classCache) {
        super(readCache, writeCache, classCache);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.readPosition = startPosition;
        this.indent = indent;
    }

}
