/*
 * Lazily builds one ItemEntry per integer key and keeps it in entries, so later lookups for that
 * key return the same object. Each new entry is given this cache and the current label. entries
 * must be assigned before getOrCreate is called.
 */
package unnamed;

import java.util.HashSet;

public final class ItemCache extends BaseComponent {

   public HashSet keys;
   public Long lowerBound;
   public Long upperBound;

   public IndexMap entries;

   public String label;

   public ItemCache(ComponentContext context) {
      super(context);
   }

   /**
    * Always reports inactive, whatever the cache holds.
    */
   @Override
   public final boolean isActive() {
      return false;
   }

   /**
    * The first call for a key creates and stores the entry; every later call returns the stored
    * one instead of building a new one.
    */
   public final ItemEntry getOrCreate(Integer key) {
      if(this.entries.containsKey(key)) {
         return (ItemEntry)this.entries.getOrDefault(key, null);
      } else {
          ItemEntry entry = new ItemEntry(this, this.label);
          this.entries.put(key, entry);
          return entry;
      }
   }
}
