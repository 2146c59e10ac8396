/*
 * Accessibility delegate that routes each callback to a per-view delegate registered in delegates,
 * keyed by the host view, and falls back to originalDelegate or the superclass when none is
 * registered. Node-info setup and actions check the owner's recyclerView first: when its N() is
 * true or it has no layout manager, per-view delegates are skipped and only the base path runs.
 * Otherwise the layout manager's g0 receives the node info before any per-view delegate does.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import java.util.WeakHashMap;

public final class RecyclerAccessibilityDelegate extends AccessibilityDelegateBase {
  public final RecyclerViewDelegate owner;

  // Item delegates, keyed weakly by view.
  public final WeakHashMap delegates = new WeakHashMap<>();

  public RecyclerAccessibilityDelegate(RecyclerViewDelegate owner) {
    this.owner = owner;
  }

  @Override
  public final boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
    AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) delegates.get(view);
    if (delegate != null) {
      return delegate.dispatchPopulateAccessibilityEvent(view, event);
    } else {
      // With no per-view delegate, this goes to originalDelegate rather than super.
      return originalDelegate.dispatchPopulateAccessibilityEvent(view, event);
    }
  }

  @Override
  public final NodeProvider getAccessibilityNodeProvider(View host) {
    AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) delegates.get(host);
    if (delegate != null) {
      return delegate.getAccessibilityNodeProvider(host);
    } else {
      return super.getAccessibilityNodeProvider(host);
    }
  }

  @Override
  public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
    AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) delegates.get(host);
    if (delegate != null) {
      delegate.onInitializeAccessibilityEvent(host, event);
    } else {
      super.onInitializeAccessibilityEvent(host, event);
    }
  }

  @Override
  public final void onInitializeAccessibilityNodeInfo(View host, NodeInfo info) {
    if (owner.recyclerView.N() ||
            owner.recyclerView.getLayoutManager() == null) {
      // originalDelegate receives the raw nodeInfo held inside the wrapper, while per-view
      // delegates receive the wrapper itself.
      originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
    } else {
      // g0 runs before the per-view or original delegate fills the same info.
      owner
              .recyclerView
              .getLayoutManager()
              .g0(host, info);
      AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) delegates.get(host);
      if (delegate != null) {
        delegate.onInitializeAccessibilityNodeInfo(host, info);
      } else {
        originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
      }
    }
  }

  @Override
  public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
    AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) delegates.get(host);
    if (delegate != null) {
      delegate.onPopulateAccessibilityEvent(host, event);
    } else {
      super.onPopulateAccessibilityEvent(host, event);
    }
  }

  @Override
  public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
    // The lookup uses the parent host, not child, so a delegate registered only for the child is
    // not consulted here.
    var delegate = (AccessibilityDelegateBase) delegates.get(host);
    if (delegate != null) {
      return delegate.onRequestSendAccessibilityEvent(host, child, event);
    } else {
      return originalDelegate.onRequestSendAccessibilityEvent(host, child, event);
    }
  }

  @Override
  public final boolean performAccessibilityAction(View host, int action, Bundle args) {
    if (owner.recyclerView.N()
            || owner.recyclerView.getLayoutManager() == null) {
      // Without a usable layout manager, per-view delegates are not consulted for actions.
      return super.performAccessibilityAction(host, action, args);
    }
    // The method returns true once the chosen path handles the action and false otherwise; the
    // other path is never tried, so a registered delegate that returns false means super is not
    // asked.
    AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) delegates.get(host);
    if (delegate != null) {
      if (delegate.performAccessibilityAction(host, action, args)) {
        return true;
      }
    } else {
      if (super.performAccessibilityAction(host, action, args)) {
        return true;
      }
    }
    ViewRecycler recycler = owner.recyclerView.getLayoutManager().b.s;
    return false;
  }

  @Override
  public final void sendAccessibilityEvent(View host, int eventType) {
    // Like the other event callbacks, this prefers the per-view delegate and otherwise uses super.
    AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) delegates.get(host);
    if (delegate != null) {
      delegate.sendAccessibilityEvent(host, eventType);
    } else {
      super.sendAccessibilityEvent(host, eventType);
    }
  }

  @Override
  public final void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
    AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) delegates.get(host);
    if (delegate != null) {
      delegate.sendAccessibilityEventUnchecked(host, event);
    } else {
      super.sendAccessibilityEventUnchecked(host, event);
    }
  }
}
