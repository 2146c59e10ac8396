package unnamed;

/** A URL that XmlHttpRequestBridge does not send: matchType 0 equals, 1 contains, 2 starts with, 3 ends with pattern. */
public final class UrlRule {
    public String pattern;
    public int matchType;
}
