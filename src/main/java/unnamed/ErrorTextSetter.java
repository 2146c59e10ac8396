package unnamed;

import android.view.View;

import java.util.function.Consumer;

/** Puts the text of a load error on the window (its description), chosen by kind. */
public final class ErrorTextSetter implements Consumer {
    public final String message;
    public final int kind;

    public ErrorTextSetter(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                ((View) value).setContentDescription(message);
                break;
            default:
                throw new IllegalStateException("Unknown action " + kind);
        }
    }
}
