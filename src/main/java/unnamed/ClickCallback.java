/*
 * Single-method callback that is handed an Invocation when onClick is called.
 */
package unnamed;

public interface ClickCallback {
   void onClick(Invocation invocation);
}
