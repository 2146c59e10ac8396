/*
 * Supplies accessibility node info for a view that belongs to a text input layout. It keeps the
 * platform's default node setup and adds a label link to the layout's edit text.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public final class TextInputLabelDelegate extends View.AccessibilityDelegate {
	public final com.google.android.material.textfield.TextInputLayout inputLayout;

	public TextInputLabelDelegate (final com.google.android.material.textfield.TextInputLayout helper) {
		super();
		this.inputLayout = helper;
	}

	/**
	 * Marks the node as labeled by the layout's edit text, if there is one.
	 */
	@Override
	public final void onInitializeAccessibilityNodeInfo (final View host, final AccessibilityNodeInfo info) {
		// Runs first so the default fields are filled in before the label is added on top of them.
		super.onInitializeAccessibilityNodeInfo(host, info);
		// Read on each call, so an edit text added to the layout later is picked up.
		final EditText editText = this.inputLayout.getEditText();

		if (editText != null)
			info.setLabeledBy(editText);
	}
}
