package unnamed;

/**
 * Sizes that a player's layout works from: the view (window) it may fill and its margins, the
 * decoded video, the source picture and its sample aspect ratio, and the ratio chosen to show it.
 */
public final class PlayerStateData implements PlayerStateHolder {
    public int viewWidth;
    public int viewHeight;
    public int marginLeft;
    public int marginTop;
    public int videoWidth;
    public int videoHeight;
    public int displayWidth;
    public int displayHeight;
    public int sourceWidth;
    public int sourceHeight;
    public int sarNum;
    public int sarDen;
    public boolean isFullScreen = true;
    public AspectRatio aspectRatio = AspectRatio.SURFACE_AUTO;

    @Override
    public String toString() {
        return "PlayerStateData(view=" + viewWidth + "x" + viewHeight + ", margins=" + marginLeft + "," + marginTop
                + ", video=" + videoWidth + "x" + videoHeight + ", display=" + displayWidth + "x" + displayHeight
                + ", source=" + sourceWidth + "x" + sourceHeight + ", sar=" + sarNum + ":" + sarDen
                + ", fullScreen=" + isFullScreen + ", aspectRatio=" + aspectRatio + ")";
    }
}
