/*
 * Script-callable log function. execute evaluates its arguments with the given evaluator and
 * writes one entry to the host's sink, passing along the owner and tagged flags fixed at
 * construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogFunction extends Function {
    public final Host printed;
    public final boolean owner;
    public final boolean tagged;

    public LogFunction(Host host, boolean z, boolean z2) {
        super("log");
        this.printed = host;
        this.owner = z;
        this.tagged = z2;
    }

    @Override
    public final Value execute(List list, Evaluator evaluator) {
        Logger3.assertArgCount(1, "log", list);
        // With a single argument, that argument is the message and is logged at INFO with no
        // format arguments.
        if (list.size() == 1) {
            ((Sink) this.printed.sink).write(LogLevel.INFO, evaluator.evaluate((Value) list.get(0)).asString(), Collections.emptyList(), this.owner, this.tagged);
        } else {
            int i = Logger3.toInt(evaluator.evaluate((Value) list.get(0)).asNumber());
            // Numeric levels: 2 is VERBOSE, 3 DEBUG, 5 WARN and 6 ERROR. Any other number, such as
            // 4 or 7, falls back to INFO.
            LogLevel level = i != 2 ? i != 3 ? i != 5 ? i != 6 ? LogLevel.INFO : LogLevel.ERROR : LogLevel.WARN : LogLevel.DEBUG : LogLevel.VERBOSE;
            String asString = evaluator.evaluate((Value) list.get(1)).asString();
            if (list.size() == 2) {
                ((Sink) this.printed.sink).write(level, asString, Collections.emptyList(), this.owner, this.tagged);
            } else {
                ArrayList arrayList = new ArrayList();
                // At most three format arguments are kept, at positions 2 to 4. With seven
                // arguments, the last two are never evaluated.
                for (int i3 = 2; i3 < Math.min(list.size(), 5); i3++) {
                    arrayList.add(evaluator.evaluate((Value) list.get(i3)).asString());
                }
                ((Sink) this.printed.sink).write(level, asString, arrayList, this.owner, this.tagged);
            }
        }
        return Value.UNDEFINED;
    }
}
