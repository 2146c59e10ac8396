/*
 * Holds three Supplier references in final fields and gives the holder value semantics over them.
 * equals and hashCode visit the fields in the same order (settings, profiles, remote controls),
 * and both treat a null field as matching only another null field. Two holders built from equal
 * suppliers therefore compare equal and hash alike. toString prints each field through the
 * supplier's own toString.
 */
package unnamed;

import java.util.function.Supplier;

public final class DatabaseSuppliers {
   public final Supplier settingsSupplier;
   public final Supplier profiles;
   public final Supplier remoteControls;

   public DatabaseSuppliers(Supplier settingsSupplier, Supplier profiles, Supplier remoteControls) {
      this.settingsSupplier = settingsSupplier;
      this.profiles = profiles;
      this.remoteControls = remoteControls;
   }

   /**
    * Each field comparison delegates to the supplier's own equals, so the result is only as strict
    * as those suppliers' equality.
    */
   @Override
   public final boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof DatabaseSuppliers)) {
         return false;
      } else {
         DatabaseSuppliers other = (DatabaseSuppliers)o;
         Supplier mine;
         Supplier theirs;
         // Breaking out of this labeled block means the settings suppliers match; falling through
         // to the return below means they differ.
         settingsMatch: {
            mine = this.settingsSupplier;
            theirs = other.settingsSupplier;
            // A null field matches only a null field; a non-null field is compared with equals,
            // which also handles a null on the other side.
            if(mine == null) {
               if(theirs == null) {
                  break settingsMatch;
               }
            } else if(mine.equals(theirs)) {
               break settingsMatch;
            }

            return false;
         }

         mine = this.profiles;
         theirs = other.profiles;
         if(mine == null) {
            if(theirs != null) {
               return false;
            }
         } else if(!mine.equals(theirs)) {
            return false;
         }

         mine = this.remoteControls;
         theirs = other.remoteControls;
         if(mine == null) {
            if(theirs != null) {
               return false;
            }
         } else if(!mine.equals(theirs)) {
            return false;
         }

         return true;
      }
   }

   @Override
   public final int hashCode() {
      Supplier supplier = this.settingsSupplier;
      // 43 stands in for the hash of any null field, here the last one.
      int remoteHash = 43;
      int hash;
      if(supplier == null) {
         hash = 43;
      } else {
         hash = supplier.hashCode();
      }

      // Overall the result is h3 + 59 * (h2 + 59 * (h1 + 59)). Example with all three fields null:
      // (43 + 59) * 59 = 6018, then (43 + 6018) * 59 = 357599, then 43 + 357599 = 357642.
      int partial = (hash + 59) * 59;
      supplier = this.profiles;
      if(supplier == null) {
         hash = 43;
      } else {
         hash = supplier.hashCode();
      }

      hash = (hash + partial) * 59;
      supplier = this.remoteControls;
      if(supplier != null) {
         remoteHash = supplier.hashCode();
      }

      return remoteHash + hash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // Null fields are appended as the text "null", so toString never fails on a null field.
      builder.append("MigrationHelper.DefaultDatabaseSuppliers(settingsSupplier=");
      builder.append(this.settingsSupplier);
      builder.append(", profiles=");
      builder.append(this.profiles);
      builder.append(", remoteControls=");
      builder.append(this.remoteControls);
      builder.append(")");
      return builder.toString();
   }
}
