// Stands in for protobuf's internal back-to-front writer (com.google.protobuf.BinaryWriter, package-private in the
// served protobuf-java, so it cannot be used from outside), as the unused StringHelper.writeLengthPrefixedTag calls
// it: writeVarint32, writeTag and getTotalBytesWritten. It counts the bytes it would write.
package com.google.protobuf;

public class BinaryWriter {
    private int totalBytesWritten;

    public int getTotalBytesWritten() {
        return totalBytesWritten;
    }

    public void writeVarint32(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        totalBytesWritten += size;
    }

    public void writeTag(int fieldNumber, int wireType) {
        writeVarint32((fieldNumber << 3) | wireType);
    }
}
