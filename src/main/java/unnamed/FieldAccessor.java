package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.List;

/** Reads and writes one field of an object by reflection, checking the value's type. */
public final class FieldAccessor {
    public final Object target;
    public final Field field;
    public final Class<?> type;

    public FieldAccessor(Object target, Field field, Class<?> type, int flags) {
        this.target = target;
        this.field = field;
        this.type = type;
        field.setAccessible(true);
    }

    public Object get() {
        try {
            return type.cast(field.get(target));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read " + field, e);
        }
    }

    public void set(Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot write " + field, e);
        }
    }

    /** Replaces an array field's contents with the elements, as an array of the element type. */
    public void setElements(List<?> elements) {
        Object array = Array.newInstance(field.getType().getComponentType(), elements.size());
        for (int i = 0; i < elements.size(); i++) {
            Array.set(array, i, elements.get(i));
        }
        set(array);
    }
}
