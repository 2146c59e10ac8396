package unnamed

import java.util.Optional
import java.util.function.Consumer

/** A value that may be absent. */
interface OptionalSource {
    fun value(): Optional<*>
}

/** What is done with a value that is present: it is reported to the log. */
object PresentValueAction : Consumer<Any?> {
    override fun accept(value: Any?) {
        AppLogger.forest.d("Value present: %s", value)
    }
}
