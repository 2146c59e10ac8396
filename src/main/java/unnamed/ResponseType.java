package unnamed;

/** How the page should read a response, from its content type. */
public enum ResponseType {
    EMPTY,
    TEXT,
    JSON,
    DOCUMENT,
    ARRAYBUFFER;

    /** The type for a media subtype: json, html/xml documents, binary streams, else text. */
    public static ResponseType forSubtype(String subtype) {
        String type = subtype.toLowerCase(java.util.Locale.ROOT);
        if (type.equals("json") || type.endsWith("+json")) {
            return JSON;
        }
        if (type.equals("html") || type.equals("xml") || type.endsWith("+xml")) {
            return DOCUMENT;
        }
        if (type.equals("octet-stream")) {
            return ARRAYBUFFER;
        }
        return TEXT;
    }
}
