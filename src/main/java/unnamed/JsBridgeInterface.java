package unnamed;

/** A screen layer as the page sees it: id, type, opacity and its place in the layer stack. */
public interface JsBridgeInterface {
    int GETTER_id();

    float GETTER_opacity();

    int GETTER_type();

    void SETTER_opacity(float opacity);

    boolean moveBottom();

    boolean moveDown();

    boolean moveTop();

    boolean moveUp();
}
