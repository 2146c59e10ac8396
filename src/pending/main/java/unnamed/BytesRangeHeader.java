/*
 * Reads and writes a byte-range header value with the "bytes " prefix. A range parse failure
 * becomes an InvalidHeaderException that keeps the parser's message.
 */
package unnamed;

public final class BytesRangeHeader extends RangeHeaderBase {
    @Override
    public final String getHeaderValue() {
        return ((ByteRange) range).toHeaderString("bytes ", true);
    }

    @Override
    public final void setHeaderValue(String str) {
        try {
            this.range = ByteRange.parse(str, "bytes ");
        } catch (RangeParseException e) {
            throw new InvalidHeaderException("Invalid Range Header: " + e.getMessage());
        }
    }
}
