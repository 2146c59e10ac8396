package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Process
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import com.telvovia.stbemu.core.db.room.AppDatabase
import java.io.File
import javax.inject.Provider
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** Builds the app database the way the app component does, through DatabaseOrHardwareConfigProvider. */
fun openAppDatabase(): AppDatabase {
    val context: Context = RuntimeEnvironment.getApplication()
    return DatabaseOrHardwareConfigProvider(null, Provider { context }, 0).get() as AppDatabase
}

/**
 * Plugs in a USB stick, the stand-in for the device: dir becomes a mounted removable volume of the
 * storage manager and one of the user's external storage roots, as Android reports one, and the
 * media-mounted broadcast goes out.
 */
fun plugUsbStick(folder: File) {
    val dir = folder.absoluteFile
    val context: Context = RuntimeEnvironment.getApplication()
    val volume = StorageVolume("public:8,1", dir, dir, "USB stick", false, true, false, false, false, 0L,
        Process.myUserHandle(), null, "1234-ABCD", Environment.MEDIA_MOUNTED)
    shadowOf(context.getSystemService(StorageManager::class.java)).addStorageVolume(volume)
    ShadowEnvironment.addExternalDir(dir.absolutePath)
    context.sendBroadcast(Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(dir)))
}
