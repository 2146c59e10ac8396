package unnamed;

import android.os.Bundle;

/** Told of an event with its parameters. */
public interface Lifecycle {
    void D(Bundle bundle);
}
