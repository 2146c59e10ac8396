package unnamed;

import android.view.View;

import java.util.Optional;

/**
 * Kind 2: a screen button sends its remote key to the input handler of the active web view.
 */
public final class RemoteKeyClickListener implements View.OnClickListener {
    public final int kind;
    public final ScreenButtonsFragment fragment;
    public final RemoteKey key;

    public RemoteKeyClickListener(int kind, ScreenButtonsFragment fragment, RemoteKey key) {
        this.kind = kind;
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        ((GuiManagerImpl) fragment.controlsHider).restartTimer();
        Object currentView = ((WebViewManagerImpl) fragment.inputHandlerSource).activeWebView();
        Optional.ofNullable(currentView != null ? ((BrowserWebView) currentView).getInputHandler() : null)
                .ifPresent(new RemoteKeyAction(1, key));
    }
}
