package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ItemListBundle implements w10 {
    public static final String FIELD_ITEMS;
    public static final String FIELD_OFFSET_US;
    public final li2 items;
    public final long offsetUs;

    static {
        new ItemListBundle(li2.x(), 0L);
        int utilValue = gd6.a;
        // The keys are 0 and 1 written in base 36, which gives the strings "0" and "1".
        FIELD_ITEMS = Integer.toString(0, 36);
        FIELD_OFFSET_US = Integer.toString(1, 36);
    }

    public ItemListBundle(List list, long offsetUs) {
        this.items = li2.s(list);
        this.offsetUs = offsetUs;
    }

    @Override
    public final Bundle a() {
        Bundle bundle = new Bundle();
        li2 immutableList = this.items;
        int listValue = li2.e;
        xn0.P(4, "initialCapacity");
        Object[] objArr = new Object[4];
        int count = 0;
        for (int index = 0; index < immutableList.size(); index++) {
            // Only items without a value in I are put into the bundle
            if (((op0) immutableList.get(index)).I == null) {
                Object item = immutableList.get(index);
                item.getClass();
                int newCount = count + 1;
                // When every slot is taken, the array is copied to a new length that sa.e gives
                // from the current length and the needed count.
                if (objArr.length <= count) {
                    objArr = Arrays.copyOf(objArr, sa.e(objArr.length, newCount));
                } else if (false) {
                    objArr = (Object[]) objArr.clone();
                }
                objArr[count] = item;
                count++;
            }
        }
        ArrayList bundles = x10.f0(li2.o(count, objArr));
        bundle.putParcelableArrayList(FIELD_ITEMS, bundles);
        bundle.putLong(FIELD_OFFSET_US, this.offsetUs);
        return bundle;
    }
}
