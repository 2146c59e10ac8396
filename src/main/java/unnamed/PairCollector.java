/*
 * Consumer that splits each accepted object into two values and appends them to two parallel
 * lists, choosing the object's expected class by kind. Each accept adds one element to each list,
 * so index i of both lists comes from the same object.
 */
package unnamed;


import java.util.ArrayList;
import java.util.function.Consumer;

public final class PairCollector implements Consumer {
    public final int kind;
    public final ArrayList secondValues;
    public final ArrayList firstValues;

    public PairCollector(ArrayList arrayList, ArrayList arrayList2, int i) {
        this.kind = i;
        this.firstValues = arrayList;
        this.secondValues = arrayList2;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        ArrayList secondValues = this.secondValues;
        ArrayList firstValues = this.firstValues;
        // Kind 0 reads an entry and its value; kind 1 and any other kind read name and filename.
        // An object of the wrong type throws ClassCastException before either list changes.
        switch (i) {
            case 0:
                EntrySource v = (EntrySource) obj;
                BasicEntry entry = (BasicEntry) v;
                firstValues.add(entry.getEntry());
                secondValues.add(entry.getEntryValue());
                return;
            case 1:
                FirmwareItem item = (FirmwareItem) obj;
                FirmwareItem firmware = item;
                firstValues.add(firmware.name);
                secondValues.add(firmware.filename);
                return;
            default:
                DefaultModule defaultModule = (DefaultModule) obj;
                defaultModule.toString();
                firstValues.add(defaultModule.name);
                secondValues.add(defaultModule.filename);
                return;
        }
    }

    @Override
    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
