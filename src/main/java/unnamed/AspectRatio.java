package unnamed;

import com.telvovia.stb.emu.pro.R;

/**
 * Video aspect-ratio modes. The code is what the settings table stores in video_aspect_ratio, and
 * what the legacy database stored too; the label names the mode on screen.
 */
public enum AspectRatio {
    SURFACE_AUTO(0, R.string.aspect_ratio_label_auto),
    SURFACE_16_9(1, R.string.aspect_ratio_label_16_9),
    SURFACE_16_10(2, R.string.aspect_ratio_label_16_10),
    SURFACE_235_100(3, R.string.aspect_ratio_label_235_100),
    SURFACE_4_3(4, R.string.aspect_ratio_label_4_3),
    SURFACE_1_1(5, R.string.aspect_ratio_label_1_1),
    SURFACE_2_1(6, R.string.aspect_ratio_label_2_1),
    SURFACE_3_2(7, R.string.aspect_ratio_label_3_2),
    SURFACE_5_4(8, R.string.aspect_ratio_label_5_4),
    SURFACE_11_8(9, R.string.aspect_ratio_label_11_8),
    SURFACE_14_9(10, R.string.aspect_ratio_label_14_9),
    SURFACE_14_10(11, R.string.aspect_ratio_label_14_10),
    SURFACE_21_9(12, R.string.aspect_ratio_label_21_9),
    SURFACE_239_100(13, R.string.aspect_ratio_label_239_100),
    SURFACE_276_100(14, R.string.aspect_ratio_label_276_100),
    SURFACE_2414_1000(15, R.string.aspect_ratio_label_2414_1000),
    SURFACE_FILL(16, R.string.aspect_ratio_label_fill),
    SURFACE_FIT_HORIZONTAL(17, R.string.aspect_ratio_label_fit_horizontal),
    SURFACE_FIT_VERTICAL(18, R.string.aspect_ratio_label_fit_vertical);

    private final int code;
    private final int labelRes;

    AspectRatio(int code, int labelRes) {
        this.code = code;
        this.labelRes = labelRes;
    }

    public int getLabelRes() {
        return labelRes;
    }

    public int getCode() {
        return code;
    }

    /** The mode stored under code; an unknown code gives SURFACE_AUTO. */
    public static AspectRatio fromCode(int code) {
        for (AspectRatio ratio : values()) {
            if (ratio.code == code) {
                return ratio;
            }
        }
        return SURFACE_AUTO;
    }
}
