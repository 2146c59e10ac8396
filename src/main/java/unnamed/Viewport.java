package unnamed;

/** The window the portal gave the video, in portal (1920x1080) coordinates. */
public final class Viewport {
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public Viewport(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
