/*
 * Serves several unrelated roles, chosen by kind, that reuse the same target, primary, secondary,
 * tertiary and orientation slots with different types. For an ImageView it loads the src and tint
 * attributes and keeps its own tint in primary. It reapplies tint to the drawable after each image
 * or tint change, preferring the view's image tint while secondary is set. For kinds 1 and 2 it
 * holds a pair of Align or AxisSpan values, and setOrientation swaps which one is primary and
 * which is tertiary. The no-argument constructor compiles and links a GL program that samples an
 * external texture, keeps its handle in orientation, and indexes the program's attributes and
 * uniforms by position and by name.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;
import java.util.Map;

public final class ImageTintHelper implements CodecListSource {
    // Role of this instance: 0 image tint helper, 1 and 2 axis pairs, 3 GL shader program.
    public final int kind;

    /**
     * The ImageView for kind 0, the vertical value for the axis-pair kinds, and the Attribute
     * array for the GL program.
     */
    public final Object target;

    /**
     * The own TintInfo for kind 0, the value currently treated as primary for the pair kinds, and
     * the attribute name map for the GL program.
     */
    public Object primary;

    /**
     * The fallback TintInfo for kind 0, the horizontal value for the pair kinds, and the Uniform
     * array for the GL program.
     */
    public Object secondary;

    /**
     * A reusable scratch TintInfo for kind 0, the currently secondary value for the pair kinds,
     * and the uniform name map for the GL program.
     */
    public Object tertiary;
    /**
     * Orientation flag for the pair kinds; kind 3 stores the GL program handle here instead.
     */
    public int orientation;

    /**
     * Kind 2 builds AxisSpan values and every other kind builds Align values. The starting layout,
     * with primary set to secondary and tertiary set to target, matches setOrientation(0).
     */
    public ImageTintHelper(int kind) {
        this.kind = kind;
        if (kind != 2) {
            this.orientation = 0;
            Align end = (Align) (this.target = new Align(1));
            this.primary = this.secondary = new Align(0);
            this.tertiary = end;
            return;
        }
        this.orientation = 0;
        AxisSpan vertical = (AxisSpan) (this.target = new AxisSpan());
        this.primary = this.secondary = new AxisSpan();
        this.tertiary = vertical;
    }

    /**
     * Only target is set; the TintInfo slots start null and are filled lazily by setTintList,
     * setTintMode and applyImageTint.
     */
    public ImageTintHelper(ImageView imageView) {
        this.kind = 0;
        this.orientation = 0;
        this.target = imageView;
    }

    /**
     * Length of a zero-terminated name held in a GL byte buffer: the index of the first zero byte,
     * or the whole length if there is none. For example, {97, 98, 0, 0} gives 2.
     */
    public static int cStringLength(byte[] bArr) {
        for (int i = 0; i < bArr.length; i++) {
            if (bArr[i] == 0) {
                return i;
            }
        }
        return bArr.length;
    }

    /**
     * Compiles source as a shader of type i2 and attaches it to program i. The check receives the
     * compile log plus the source as its message, and the condition that the queried status equals
     * 1.
     */
    public static void attachShader(int i, int i2, String str) throws GlException {
        int glCreateShader = GLES20.glCreateShader(i2);
        GLES20.glShaderSource(glCreateShader, str);
        GLES20.glCompileShader(glCreateShader);
        int[] iArr = new int[1];
        GLES20.glGetShaderiv(glCreateShader, 35713, iArr, 0);
        RuntimeChecks.check(GLES20.glGetShaderInfoLog(glCreateShader) + ", source: " + str, iArr[0] == 1);
        GLES20.glAttachShader(i, glCreateShader);
        // GL defers deleting a shader while it is attached to a program, so releasing the handle
        // here leaves the shader in use and frees it with the program.
        GLES20.glDeleteShader(glCreateShader);
        RuntimeChecks.checkGlError();
    }

    @Override
    public final boolean onAppBarCheck(View view) {
        AppBarLayout.BaseBehavior behavior = (AppBarLayout.BaseBehavior) this.tertiary;
        ObjectChecks.checkNotNull(this.secondary);
        int i = this.orientation;
        behavior.getClass();
        if (i == 0) {
            throw null;
        }
        if (i < 0) {
            throw null;
        }
        throw null;
    }

    /**
     * Does nothing without a drawable. While secondary is set, the view's own image tint list or
     * mode is copied into the scratch TintInfo and, if either is present, wins. Otherwise primary
     * is applied, and secondary only if primary is null.
     */
    public final void applyImageTint() {
        TintInfo tintInfo;
        ImageView imageView = (ImageView) this.target;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            DrawableHelper.mutate(drawable);
        }
        if (drawable != null) {
            if (((TintInfo) this.secondary) != null) {
                if (((TintInfo) this.tertiary) == null) {
                    this.tertiary = new TintInfo(0);
                }
                // All four fields are reset first, so a tint removed from the view since the last
                // call does not linger in the reused object.
                TintInfo tintInfo2 = (TintInfo) this.tertiary;
                tintInfo2.tintList = null;
                tintInfo2.hasTintList = false;
                tintInfo2.tintMode = null;
                tintInfo2.hasTintMode = false;
                ColorStateList imageTintList = ImageViewTint.getImageTintList(imageView);
                if (imageTintList != null) {
                    tintInfo2.hasTintList = true;
                    tintInfo2.tintList = imageTintList;
                }
                PorterDuff.Mode imageTintMode = ImageViewTint.getImageTintMode(imageView);
                if (imageTintMode != null) {
                    tintInfo2.hasTintMode = true;
                    tintInfo2.tintMode = imageTintMode;
                }
                if (tintInfo2.hasTintList || tintInfo2.hasTintMode) {
                    DrawableTinter.applyTint(drawable, tintInfo2, imageView.getDrawableState());
                    return;
                }
            }
            TintInfo tintInfo3 = (TintInfo) this.primary;
            if (tintInfo3 != null) {
                DrawableTinter.applyTint(drawable, tintInfo3, imageView.getDrawableState());
            } else if ((tintInfo = (TintInfo) this.secondary) != null) {
                DrawableTinter.applyTint(drawable, tintInfo, imageView.getDrawableState());
            }
        }
    }

    /**
     * If the view has no drawable yet, srcCompat is loaded, with -1 meaning the attribute is
     * absent. The tint and tintMode attributes are applied only when present, so a view without
     * them keeps its current image tint.
     */
    public final void loadAttributes(AttributeSet attributeSet, int i) {
        ImageView imageView = (ImageView) this.target;
        TypedArrayWrapper obtain = TypedArrayWrapper.obtain(imageView.getContext(), attributeSet, Styleable.AppCompatImageView, i);
        View view = (View) this.target;
        StyleableHelper.saveAttributes(view, view.getContext(), Styleable.AppCompatImageView, attributeSet, (TypedArray) obtain.typedArray, i);
        try {
            Drawable drawable = imageView.getDrawable();
            if (drawable == null) {
                int resourceId = obtain.getResourceId(Styleable.AppCompatImageView_srcCompat, -1);
                if (resourceId != -1 && (drawable = DrawableLoader.getDrawable(imageView.getContext(), resourceId)) != null) {
                    imageView.setImageDrawable(drawable);
                }
            }
            if (drawable != null) {
                DrawableHelper.mutate(drawable);
            }
            int i2 = Styleable.AppCompatImageView_tint;
            if (obtain.hasValue(i2)) {
                ImageViewTint.setImageTintList(imageView, obtain.getColorStateList(i2));
            }
            int i3 = Styleable.AppCompatImageView_tintMode;
            if (obtain.hasValue(i3)) {
                ImageViewTint.setImageTintMode(imageView, DrawableHelper.parseTintMode(obtain.getInt(i3, -1), null));
            }
        } finally {
            // Runs even if loading the drawable or the colors throws, so the attribute array is
            // always released.
            obtain.recycle();
        }
    }

    /**
     * Resource id 0 clears the image. Tint is reapplied in both cases because a newly loaded
     * drawable carries none of the stored tint.
     */
    public final void setImageResourceId(int i) {
        if (i != 0) {
            ImageView imageView = (ImageView) this.target;
            Drawable drawable = DrawableLoader.getDrawable(imageView.getContext(), i);
            if (drawable != null) {
                DrawableHelper.mutate(drawable);
            }
            imageView.setImageDrawable(drawable);
        } else {
            ((ImageView) this.target).setImageDrawable(null);
        }
        applyImageTint();
    }

    /**
     * Orientation 0 makes secondary, the horizontal value, primary and target tertiary; any other
     * value swaps them. For example, setOrientation(1) makes target primary. Kind 1 casts to Align
     * and every other kind to AxisSpan.
     */
    public final void setOrientation(int orientation) {
        switch (this.kind) {
            case 1:
                this.orientation = orientation;
                if (orientation == 0) {
                    this.primary = (Align) this.secondary;
                    this.tertiary = (Align) this.target;
                    return;
                }
                this.primary = (Align) this.target;
                this.tertiary = (Align) this.secondary;
                return;
            default:
                this.orientation = orientation;
                if (orientation == 0) {
                    this.primary = (AxisSpan) this.secondary;
                    this.tertiary = (AxisSpan) this.target;
                    return;
                }
                this.primary = (AxisSpan) this.target;
                this.tertiary = (AxisSpan) this.secondary;
                return;
        }
    }

    /**
     * Creates the own TintInfo on first use. Setting the list leaves any earlier mode in place,
     * and setTintMode does the same for the list.
     */
    public final void setTintList(ColorStateList colorStateList) {
        if (((TintInfo) this.primary) == null) {
            this.primary = new TintInfo(0);
        }
        TintInfo tintInfo = (TintInfo) this.primary;
        tintInfo.tintList = colorStateList;
        tintInfo.hasTintList = true;
        applyImageTint();
    }

    public final void setTintMode(PorterDuff.Mode mode) {
        if (((TintInfo) this.primary) == null) {
            this.primary = new TintInfo(0);
        }
        TintInfo tintInfo = (TintInfo) this.primary;
        tintInfo.tintMode = mode;
        tintInfo.hasTintMode = true;
        applyImageTint();
    }

    @Override
    public final String toString() {
        // Only kind 2 has a custom form, printing secondary as horizontal and target as vertical.
        switch (this.kind) {
            case 2:
                StringBuilder sb = new StringBuilder("horizontal=");
                sb.append((AxisSpan) this.secondary);
                sb.append("; vertical=");
                sb.append((AxisSpan) this.target);
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Every GLES20 call here needs a GL context current on the calling thread. The first shader
     * source writes gl_Position and the second samples an external texture into gl_FragColor.
     */
    public ImageTintHelper() throws GlException {
        this.kind = 3;
        this.orientation = GLES20.glCreateProgram();
        RuntimeChecks.checkGlError();
        attachShader(this.orientation, 35633, "uniform mat4 uMvpMatrix;\nuniform mat3 uTexMatrix;\nattribute vec4 aPosition;\nattribute vec2 aTexCoords;\nvarying vec2 vTexCoords;\n// Standard transformation.\nvoid main() {\n  gl_Position = uMvpMatrix * aPosition;\n  vTexCoords = (uTexMatrix * vec3(aTexCoords, 1)).xy;\n}\n");
        attachShader(this.orientation, 35632, "// This is required since the texture data is GL_TEXTURE_EXTERNAL_OES.\n#extension GL_OES_EGL_image_external : require\nprecision mediump float;\n// Standard texture rendering shader.\nuniform samplerExternalOES uTexture;\nvarying vec2 vTexCoords;\nvoid main() {\n  gl_FragColor = texture2D(uTexture, vTexCoords);\n}\n");
        GLES20.glLinkProgram(this.orientation);
        int[] iArr = new int[1];
        GLES20.glGetProgramiv(this.orientation, 35714, iArr, 0);
        RuntimeChecks.check("Unable to link shader program: \n" + GLES20.glGetProgramInfoLog(this.orientation), iArr[0] == 1);
        // The program is made current straight after a successful link, so it is already in use
        // when the constructor returns.
        GLES20.glUseProgram(this.orientation);
        this.primary = new HashMap();
        int[] iArr2 = new int[1];
        GLES20.glGetProgramiv(this.orientation, 35721, iArr2, 0);
        this.target = new Attribute[iArr2[0]];
        // For each attribute index, a buffer length is queried, the name is read into it and
        // trimmed at its zero byte, and its location is looked up by that name. Each entry is
        // stored both at its index and under its name.
        for (int i = 0; i < iArr2[0]; i++) {
            int i2 = this.orientation;
            int[] iArr3 = new int[1];
            GLES20.glGetProgramiv(i2, 35722, iArr3, 0);
            int[] iArr4 = new int[1];
            byte[] bArr = new byte[iArr3[0]];
            GLES20.glGetActiveAttrib(i2, i, iArr3[0], new int[1], 0, new int[1], 0, iArr4, 0, bArr, 0);
            String str = new String(bArr, 0, cStringLength(bArr));
            Attribute attribute = new Attribute(str, i, GLES20.glGetAttribLocation(i2, str));
            ((Attribute[]) this.target)[i] = attribute;
            ((Map) this.primary).put(str, attribute);
        }
        this.tertiary = new HashMap();
        int[] iArr5 = new int[1];
        GLES20.glGetProgramiv(this.orientation, 35718, iArr5, 0);
        this.secondary = new Uniform[iArr5[0]];
        for (int i3 = 0; i3 < iArr5[0]; i3++) {
            int i4 = this.orientation;
            int[] iArr6 = new int[1];
            GLES20.glGetProgramiv(i4, 35719, iArr6, 0);
            int[] iArr7 = new int[1];
            int[] iArr8 = new int[1];
            byte[] bArr2 = new byte[iArr6[0]];
            GLES20.glGetActiveUniform(i4, i3, iArr6[0], new int[1], 0, iArr8, 0, iArr7, 0, bArr2, 0);
            String str2 = new String(bArr2, 0, cStringLength(bArr2));
            // The third argument is the type output written by glGetActiveUniform into iArr7; the
            // size output in iArr8 is not kept.
            Uniform uniform = new Uniform(str2, GLES20.glGetUniformLocation(i4, str2), iArr7[0]);
            ((Uniform[]) this.secondary)[i3] = uniform;
            ((Map) this.tertiary).put(str2, uniform);
        }
        RuntimeChecks.checkGlError();
    }
}
