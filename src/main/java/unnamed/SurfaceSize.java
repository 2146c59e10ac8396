package unnamed;

/** The size a player gave its surface, and the size of the view it sits in. */
public final class SurfaceSize {
    public final int width;
    public final int height;
    public final int viewWidth;
    public final int viewHeight;

    public SurfaceSize(int width, int height, int viewWidth, int viewHeight) {
        this.width = width;
        this.height = height;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    @Override
    public String toString() {
        return "SurfaceSize(" + width + "x" + height + " in " + viewWidth + "x" + viewHeight + ")";
    }
}
