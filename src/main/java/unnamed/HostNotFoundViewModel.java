package unnamed;

import java.util.ArrayList;
import java.util.List;

/** What the host-not-found dialog shows: the portal URL, and whether it is being edited. */
public final class HostNotFoundViewModel {
    /** Called with the id of the changed field (2: editing). */
    public interface Listener {
        void onChanged(HostNotFoundViewModel model, int fieldId);
    }

    public final String url;
    public final boolean showUrl;
    public boolean editing;
    private final List<Listener> listeners = new ArrayList<>();

    public HostNotFoundViewModel(String url, boolean showUrl) {
        this.url = url;
        this.showUrl = showUrl;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void notifyChange(int fieldId) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onChanged(this, fieldId);
        }
    }
}
