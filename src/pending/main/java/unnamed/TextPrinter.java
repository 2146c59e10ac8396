/*
 * Prints a value to the target and returns this for chaining, treating the target as a PrintStream
 * when kind is 0 and as a PrintWriter otherwise.
 */
package unnamed;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class TextPrinter extends FeatureExperiment
{
    public final int kind;
    public final Object target;
    
    public TextPrinter(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    public final TextPrinter print2(final Object o) {
        switch (this.kind) {
            // A target that does not match kind throws ClassCastException.
            default: {
                ((PrintWriter)this.target).print(o);
                return this;
            }
            case 0: {
                ((PrintStream)this.target).print(o);
                return this;
            }
        }
    }
}
