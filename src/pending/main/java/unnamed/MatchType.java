/*
 * Match kinds numbered 0 to 6 in declaration order, each keeping its number. toString prints the
 * class name, hex identity hash, number and name inside angle brackets.
 */
package unnamed;

public enum MatchType implements NumberedEnum {
    UNKNOWN_MATCH_TYPE(0),
    REGEXP(1),
    BEGINS_WITH(2),
    ENDS_WITH(3),
    PARTIAL(4),
    EXACT(5),
    IN_LIST(6),
    ;

    private static final NumberedEnumMap internalValueMap = new EnumNumberLookup();

    private final int number;

    private MatchType(int number) {
        this.number = number;
    }

    @Override
    public final String toString() {
        return "<" + MatchType.class.getName() + "@" + Integer.toHexString(System.identityHashCode(this)) + " number=" + number + " name=" + name() + ">";
    }
}
