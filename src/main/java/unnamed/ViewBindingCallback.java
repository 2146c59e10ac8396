/*
 * Callback contract with a refresh hook, an attach hook that receives a view, and a detach hook.
 */
package unnamed;

import android.view.View;

public interface ViewBindingCallback {

	void onRefresh ();

	void onAttach (final View view);

	void onDetach ();
}
