package unnamed;

import android.animation.ValueAnimator;

public final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	public final AlphaFadeController host;

	public AlphaAnimatorListener (final AlphaFadeController host) {
		super();
		this.host = host;
	}

	/**
	 * Applies the animated fraction as alpha to both drawables and redraws the host view.
	 */
	@Override
	public final void onAnimationUpdate (final ValueAnimator animation) {
		// Expects a Float fraction; the int cast truncates, so 0.5 gives 127 rather than 128.
		final int alpha = (int)((Float)animation.getAnimatedValue() * 255.0F);
		final AlphaFadeController host = this.host;
		host.primaryDrawable.setAlpha(alpha);
		host.secondaryDrawable.setAlpha(alpha);
		host.hostView.invalidate();
	}
}
