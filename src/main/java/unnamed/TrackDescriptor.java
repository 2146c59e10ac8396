package unnamed;

/** A track id with the name libVLC gives it. */
public final class TrackDescriptor {
    public final Integer id;
    public final String name;

    public TrackDescriptor(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return id + " -> " + name;
    }
}
