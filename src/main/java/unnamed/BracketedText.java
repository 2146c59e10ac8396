/*
 * Wraps an optional string: built with text, toString gives it in angle brackets, so "abc" becomes
 * "<abc>". Otherwise it gives Object's default form.
 */
package unnamed;

public final class BracketedText {
    public final int kind;
    public String text;

    public BracketedText(String text) {
        kind = 1;
        this.text = text;
    }

    public BracketedText() {
        kind = 0;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 1:
                return '<' + text + '>';
            default:
                return super.toString();
        }
    }
}
