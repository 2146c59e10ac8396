/*
 * Message info backed by a default instance, an encoded info string and an object array. The
 * constructor decodes a flags integer from the start of the string, and getSyntax reads the lowest
 * bit of that integer.
 */
package unnamed;

public final class RawMessageInfo implements MessageInfo {
   public final DefaultMessage messageInfo;
   public final String infoString;
   public final Object[] objects;
   public final int flags;

   public RawMessageInfo(ProtoMessage messageInfo, String infoString, Object[] objects) {
      this.messageInfo = messageInfo;
      this.infoString = infoString;
      this.objects = objects;
      // An empty string throws here. A string whose characters never drop below 0xD800 throws once
      // the index runs past its end.
      char first = infoString.charAt(0);
      if (first < '\ud800') {
         this.flags = first;
      } else {
         // values from 0xD800 on continue in the following chars, 13 bits each
         int value = first & 8191;
         int shift = 13;
         int index = 1;

         // Example: a first character of 0xE001 contributes 1, and a following character of 0x0002
         // ends the loop with flags = 1 | 2 << 13 = 16385.
         while(true) {
            int next = index + 1;
            char ch = infoString.charAt(index);
            if (ch < '\ud800') {
               this.flags = value | ch << shift;
               return;
            }

            value |= (ch & 8191) << shift;
            shift += 13;
            index = next;
         }
      }
   }

   public final DefaultMessage getDefaultInstance() {
      return this.messageInfo;
   }

   public final Object[] getObjects() {
      return this.objects;
   }

   public final String getInfoString() {
      return this.infoString;
   }

   public final ProtoSyntax getSyntax() {
      ProtoSyntax syntax;
      // Example: flags 3 has bit 0 set and yields PROTO2, while flags 2 yields PROTO3.
      if ((this.flags & 1) == 1) {
         syntax = ProtoSyntax.PROTO2;
      } else {
         syntax = ProtoSyntax.PROTO3;
      }

      return syntax;
   }
}
