/*
 * ImageButton that routes background and image changes through two helper objects, so a tint set
 * through the support setters is applied again whenever the image, background or drawable state
 * changes. The background helper owns the background tint and the image helper owns the image tint
 * and the saved drawable level. Most overrides run the superclass first and then let the matching
 * helper apply its tint. Every override except hasOverlappingRendering and setImageResource checks
 * the helper for null first. The superclass constructor can call these overrides before the helper
 * fields are assigned.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.ImageView;

public class TintImageButton extends ImageButton {
   // Set once an image level has been applied explicitly.
   public boolean imageLevelSet = false;
   public final BackgroundTintHelper backgroundHelper;
   public final ImageTintHelper imageHelper;

   /**
    * Both helpers read their settings from the same attribute set and default style; each must
    * exist before its loadFromAttributes call.
    */
   public TintImageButton(Context context, AttributeSet set, int defStyle) {
      super(checkContext(context), set, defStyle);
      ThemeChecker.check(this, this.getContext());
      this.backgroundHelper = new BackgroundTintHelper(this);
      this.backgroundHelper.loadFromAttributes(set, defStyle);
      this.imageHelper = new ImageTintHelper(this);
      this.imageHelper.loadFromAttributes(set, defStyle);
   }

   // Runs the context check before the superclass is constructed.
   private static Context checkContext(Context context) {
      ContextChecker.check(context);
      return context;
   }

   /**
    * Runs after the superclass updates the drawable state so both tints match the new state.
    */
   @Override
   public final void drawableStateChanged() {
      super.drawableStateChanged();
      if(this.backgroundHelper != null) {
         this.backgroundHelper.applyTint();
      }

      if(this.imageHelper != null) {
         this.imageHelper.applyTint();
      }

   }

   public ColorStateList getSupportBackgroundTintList() {
      return this.backgroundHelper != null?this.backgroundHelper.getTintList():null;
   }

   public PorterDuff.Mode getSupportBackgroundTintMode() {
      return this.backgroundHelper != null?this.backgroundHelper.getTintMode():null;
   }

   /**
    * Returns null when there is no image helper or it holds no tint info yet; the mode getter
    * below follows the same rule.
    */
   public ColorStateList getSupportImageTintList() {
      ColorStateList list = null;
      if(this.imageHelper != null) {
         TintInfo tintInfo = (TintInfo)this.imageHelper.tintInfo;
         if(tintInfo != null) {
            list = (ColorStateList)tintInfo.tintList;
         }
      }

      return list;
   }

   public PorterDuff.Mode getSupportImageTintMode() {
      PorterDuff.Mode mode = null;
      if(this.imageHelper != null) {
         TintInfo tintInfo = (TintInfo)this.imageHelper.tintInfo;
         if(tintInfo != null) {
            mode = (PorterDuff.Mode)tintInfo.tintMode;
         }
      }

      return mode;
   }

   /**
    * A RippleDrawable background on the image helper's view always disables overlapping rendering;
    * otherwise the superclass decides.
    */
   @Override
   public final boolean hasOverlappingRendering() {
      return !(((ImageView)this.imageHelper.view).getBackground() instanceof RippleDrawable) && super.hasOverlappingRendering();
   }

   /**
    * The background helper is told about the new drawable only after the superclass has installed
    * it.
    */
   @Override
   public void setBackgroundDrawable(Drawable drawable) {
      super.setBackgroundDrawable(drawable);
      if(this.backgroundHelper != null) {
         this.backgroundHelper.onBackgroundDrawableSet();
      }

   }

   @Override
   public void setBackgroundResource(int resId) {
      super.setBackgroundResource(resId);
      if(this.backgroundHelper != null) {
         this.backgroundHelper.onBackgroundResourceSet(resId);
      }

   }

   @Override
   public void setImageBitmap(Bitmap bitmap) {
      super.setImageBitmap(bitmap);
      if(this.imageHelper != null) {
         this.imageHelper.applyTint();
      }

   }

   /**
    * Until setImageLevel is called, the incoming drawable's level is saved here. After the swap it
    * is reapplied to whatever drawable the view then holds.
    */
   @Override
   public void setImageDrawable(Drawable drawable) {
      if(this.imageHelper != null && drawable != null && !this.imageLevelSet) {
         this.imageHelper.level = drawable.getLevel();
      }

      // Tint is reapplied before the saved level, and only after the superclass has installed the
      // drawable.
      super.setImageDrawable(drawable);
      if(this.imageHelper != null) {
         this.imageHelper.applyTint();
         if(!this.imageLevelSet) {
            ImageView view = (ImageView)this.imageHelper.view;
            if(view.getDrawable() != null) {
               view.getDrawable().setLevel(this.imageHelper.level);
            }
         }
      }

   }

   /**
    * From here on imageLevelSet stays true, since this class never resets it, so later drawables
    * keep their own levels.
    */
   @Override
   public void setImageLevel(int level) {
      super.setImageLevel(level);
      this.imageLevelSet = true;
   }

   /**
    * Loading the resource is left entirely to the image helper; the superclass method is not
    * called here.
    */
   @Override
   public void setImageResource(int resId) {
      this.imageHelper.setImageResource(resId);
   }

   @Override
   public void setImageURI(Uri uri) {
      super.setImageURI(uri);
      if(this.imageHelper != null) {
         this.imageHelper.applyTint();
      }

   }

   /**
    * These four setters only record tint settings on the helpers and do nothing before the helpers
    * exist.
    */
   public void setSupportBackgroundTintList(ColorStateList list) {
      if(this.backgroundHelper != null) {
         this.backgroundHelper.setTintList(list);
      }

   }

   public void setSupportBackgroundTintMode(PorterDuff.Mode mode) {
      if(this.backgroundHelper != null) {
         this.backgroundHelper.setTintMode(mode);
      }

   }

   public void setSupportImageTintList(ColorStateList list) {
      if(this.imageHelper != null) {
         this.imageHelper.setTintList(list);
      }

   }

   public void setSupportImageTintMode(PorterDuff.Mode mode) {
      if(this.imageHelper != null) {
         this.imageHelper.setTintMode(mode);
      }

   }
}
