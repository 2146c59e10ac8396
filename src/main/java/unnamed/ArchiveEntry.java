/*
 * Declares getters for an archive entry's name, sizes, offset, compression method, type, time and
 * mode.
 */
package unnamed;

public interface ArchiveEntry {

    int getCompressionMethod();

    int getType();

    long length();

    long getOffset();

    long getCompressedSize();

    String getName();

    long getModifiedTime();

    int getMode();
}
