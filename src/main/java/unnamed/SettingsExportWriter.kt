/*
 * Serializes a settings backup to JSON and writes it to the given stream as UTF-8 bytes. The
 * backup is built on the IO dispatcher, while serialization and the write run in the caller's
 * context.
 */
package unnamed

import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.OutputStream
import java.nio.charset.StandardCharsets

/**
 * The caller owns the stream, which is
 * neither flushed nor closed here.
 */
suspend fun SettingsExportWriter(
    activity: SaveRestoreSettingsActivity, outputStream: OutputStream
) {
    val serializer = activity.jsonSerializer
    val backup = withContext(Dispatchers.IO) {
        // SettingsBackupCoroutine(activity) yields a callable object that is invoked at once; its
        // result is the backup serialized below.
        SettingsBackupCoroutine(activity)()
    }
    val json = serializer.mapper.writeValueAsString(backup)
    outputStream.write(json.toByteArray(StandardCharsets.UTF_8))
}
