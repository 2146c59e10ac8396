/*
 * End-icon behaviour for a text field with a clear-text icon. The icon is shown only while the
 * field or the icon has focus and the field holds text, and it is animated in and out. setUp must
 * run before t, because t uses the animators that setUp creates. Text edits and suffix visibility
 * changes both lead into t, and which of them triggers it depends on whether suffix text exists.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

public final class ClearTextEndIconDelegate extends EndIconDelegate {
    public ValueAnimator fadeOutAnimator;
    public EditText editText;
    public final TimeInterpolator linearInterpolator;
    public final ClickActionListener clearClickListener = new ClickActionListener(this, 1);
    public final FocusChangeHandler focusChangeListener = new FocusChangeHandler(this, 1);

    public AnimatorSet animatorSet;
    public final int longDuration;
    public final TimeInterpolator emphasizedInterpolator;

    public final int shortDuration;

    public ClearTextEndIconDelegate(EndCompoundLayout endCompoundLayout) {
        super(endCompoundLayout);
        // Both durations read the same theme attribute and differ only in the fallback used when
        // the theme lacks it: 100 versus 150.
        this.shortDuration = ThemeResolver.resolveDuration(endCompoundLayout.getContext(), AttrIds.motionDurationShort3, 100);
        this.longDuration = ThemeResolver.resolveDuration(endCompoundLayout.getContext(), AttrIds.motionDurationShort3, 150);
        this.linearInterpolator = ThemeResolver.resolveInterpolator(endCompoundLayout.getContext(), AttrIds.motionEasingLinearInterpolator, Interpolators.LINEAR);
        this.emphasizedInterpolator = ThemeResolver.resolveInterpolator(endCompoundLayout.getContext(), AttrIds.motionEasingEmphasizedInterpolator, Interpolators.EMPHASIZED);
    }

    @Override
    public final void afterEditTextChanged() {
        // When suffix text is present, onSuffixVisibilityChanged drives the icon instead, so text
        // edits are ignored here.
        if (endLayout.suffixText != null) {
            return;
        }
        t(u());
    }

    @Override
    public final int getIconContentDescriptionResId() {
        return StringIds.clear_text_end_icon_content_description;
    }

    @Override
    public final int getIconDrawableResId() {
        return DrawableIds.mtrl_ic_cancel;
    }

    @Override
    public final View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
        return this.focusChangeListener;
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return this.clearClickListener;
    }

    @Override
    public final View.OnFocusChangeListener getOnIconViewFocusChangeListener() {
        return this.focusChangeListener;
    }

    @Override
    public final void onEditTextAttached(EditText editText) {
        this.editText = editText;
        // Sets the initial visibility directly, without animation, from the current focus and
        // text.
        this.textInputLayout.setEndIconVisible(u());
    }

    @Override
    public final void onSuffixVisibilityChanged(boolean z) {
        if (endLayout.suffixText == null) {
            return;
        }
        t(z);
    }

    @Override
    public final void setUp() {
        // The show animation plays a 0.8-to-1.0 value on the emphasized curve over longDuration
        // together with a 0-to-1 value on the linear curve over shortDuration.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{0.8f, 1.0f});
        ofFloat.setInterpolator(this.emphasizedInterpolator);
        ofFloat.setDuration((long) this.longDuration);
        ofFloat.addUpdateListener(new IconAnimationUpdateListener(this, 0));
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        ofFloat2.setInterpolator(this.linearInterpolator);
        ofFloat2.setDuration((long) this.shortDuration);
        ofFloat2.addUpdateListener(new IconAnimationUpdateListener(this, 1));
        AnimatorSet animatorSet2 = new AnimatorSet();
        this.animatorSet = animatorSet2;
        animatorSet2.playTogether(new Animator[]{ofFloat, ofFloat2});
        this.animatorSet.addListener(new IconAnimatorListener(this, 0));
        // The hide animation is a single 1-to-0 value on the linear curve, using the same update
        // listener kind as the second show animator.
        ValueAnimator ofFloat3 = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
        ofFloat3.setInterpolator(this.linearInterpolator);
        ofFloat3.setDuration((long) this.shortDuration);
        ofFloat3.addUpdateListener(new IconAnimationUpdateListener(this, 1));
        this.fadeOutAnimator = ofFloat3;
        ofFloat3.addListener(new IconAnimatorListener(this, 1));
    }

    @Override
    public final void tearDown() {
        View view = this.editText;
        if (view != null) {
            // Deferred through post, so it runs on a later pass of the view's message queue rather
            // than during tearDown.
            view.post(new DelegateTask(this, 22));
        }
    }

    public final void t(boolean z) {
        boolean d = endLayout.isEndIconVisible();
        // z2 is true when the icon already has the requested visibility. In that case the
        // animation is started and ended at once, jumping to its final values: an icon that is
        // already visible and asked to show moves to the end state with no visible motion.
        boolean z2 = d == z;
        // A show request while the show set is already running does nothing, so repeated triggers
        // do not restart it.
        if (z && !this.animatorSet.isRunning()) {
            this.fadeOutAnimator.cancel();
            this.animatorSet.start();
            if (z2) {
                this.animatorSet.end();
            }
        } else if (!z) {
            // Hiding cancels any running show first, and showing cancels the fade-out, so the two
            // animations do not overlap.
            this.animatorSet.cancel();
            this.fadeOutAnimator.start();
            if (z2) {
                this.fadeOutAnimator.end();
            }
        }
    }

    public final boolean u() {
        View view = this.editText;
        // Focus on either the field or the icon counts; a missing field or empty text gives false.
        return view != null && (view.hasFocus() || endIconView.hasFocus()) && this.editText.getText().length() > 0;
    }
}
