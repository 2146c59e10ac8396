/*
 * Turns the builder's fields into one nested sequence value. It holds the header, the footer, then
 * three nested sequences in order. The first holds firstBlocks as octet strings, the second holds
 * secondBlocks, and the third holds only the trailer. firstBlocks, secondBlocks and trailer must
 * be set before toPrimitive is called.
 */
package unnamed;

public final class ByteBlockBuilder extends Asn1Object {

   public TaggedElement header;
   public byte[][] secondBlocks;
   public byte[] trailer;
   public FallbackElement defaultHeader;
   public byte[][] firstBlocks;
   public TaggedElement footer;

   @Override
   public final Asn1Value toPrimitive() {
      EncodableList sequence = new EncodableList();
      TaggedElement headerElement = this.header;
      Asn1Value headerValue;
      // header wins when set; defaultHeader is used only when header is null.
      if(headerElement == null) {
         headerValue = this.defaultHeader;
      } else {
         headerValue = headerElement;
      }

      sequence.add(headerValue);
      sequence.add(this.footer);
      EncodableList blocks = new EncodableList();

      // A null array fails here with NullPointerException, while an empty array still adds an
      // empty nested sequence.
      for(int i = 0; i < this.firstBlocks.length; ++i) {
         blocks.add(new OctetStringValue(this.firstBlocks[i]));
      }

      sequence.add(new SequenceValue(0, blocks));
      blocks = new EncodableList();

      for(int j = 0; j < this.secondBlocks.length; ++j) {
         blocks.add(new OctetStringValue(this.secondBlocks[j]));
      }

      sequence.add(new SequenceValue(0, blocks));
      blocks = new EncodableList();
      // The trailer always gets its own one-element sequence, keeping the outer sequence at five
      // entries.
      blocks.add(new OctetStringValue(this.trailer));
      sequence.add(new SequenceValue(0, blocks));
      return new SequenceValue(0, sequence);
   }
}
