/*
 * Generic item wrapper tagged with the audio item object class.
 */
package unnamed;

public class AudioItem extends GenericBase {
    public static final ObjectClass AUDIO_ITEM_CLASS = new ObjectClass("object.item.audioItem");

    public AudioItem(Base base) {
        super(base);
    }
}
