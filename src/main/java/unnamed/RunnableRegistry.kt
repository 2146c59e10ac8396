package unnamed

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Permission checks of the main screen. */
object RunnableRegistry {
    /**
     * True when the app may read the storage. Otherwise asks for it (the answer comes to
     * onRequestPermissionsResult with requestCode), telling why when Android suggests so, and
     * returns false.
     */
    @JvmStatic
    fun checkPermission(activity: Activity, requestCode: Int, rationale: Int): Boolean {
        val permission = Manifest.permission.READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            Toast.makeText(activity, rationale, Toast.LENGTH_LONG).show()
        }
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        return false
    }
}
