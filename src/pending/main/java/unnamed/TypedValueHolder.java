/*
 * Pairs a value with a volatile ValueKind that starts as POJO. value.getClass() throws on null,
 * and toString prints "{value,kind}".
 */
package unnamed;

public final class TypedValueHolder {
    public final Object value;
    public volatile ValueKind kind;

    public TypedValueHolder(Object value) {
        this.kind = ValueKind.POJO;
        value.getClass();
        this.value = value;
    }

    @Override
    public final String toString() {
        Object[] objArr = {this.value, this.kind};
        return String.format("{%s,%s}", objArr);
    }
}
