/*
 * Applies a transform to the held value under a Mutex, and is allowed only before initialization
 * completes. A changed result is written through the DataWriter before the holder is updated.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DataInitializer<T>(
    val store: Mutex,
    val initialized: BooleanHolder,
    val valueHolder: HolderWithValidator<T>,
    val writer: DataWriter<T>
) {

    suspend fun update(transform: suspend (T) -> T): T =
        store.withLock {
            if (initialized.element) {
                error(
                    "InitializerApi.updateData should not be called after initialization is" +
                        " complete."
                )
            }

            val transformed = transform(valueHolder.element)

            // Ignore when the transformation doesn't change the value.
            if (transformed != valueHolder.element) {
                writer.writeData(transformed)

                // Updating after writeData means a failed write leaves the held value unchanged.
                valueHolder.element = transformed
            }

            valueHolder.element
        }
}
