/*
 * Picks the profile to use and works out its portal URL, then opens the portal on the main thread.
 * A profile is stored as the current one before its URL is read. A URL that cannot be parsed shows
 * a load error with a reload action. A local file portal first needs a permission. Until it is
 * granted, the load stops and waits for the permission result.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.net.Uri
import com.telvovia.stb.emu.pro.R
import com.telvovia.stbemu.activities.MainActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Optional

internal suspend fun MainActivity.loadPortalAction(checkServer: Boolean) {
    AppLogger.forest.d("INIT=====================")
    AppLogger.forest.d("checkTimeLimit()")
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    // With skip_reload set to "1", the method returns before any profile or URL work.
    if ("1" == intent.getStringExtra("skip_reload")) {
        return
    }

    // Pick the selected profile, else the first stored one, else a default one
    val appConfig = config as ConfigImpl
    val database = appConfig.database
    var selectedProfile = database.settingsDao().currentProfile()
    if (selectedProfile == null) {
        selectedProfile = database.profileDao().getAll().firstOrNull()
            ?: listOf(ConfigImpl.createDefaultProfile(appConfig.context))[0]
    }
    // The chosen profile, even a fallback, is saved as the current one so the next load finds it.
    database.settingsDao().selectProfile(selectedProfile.id)
    appConfig.profile = selectedProfile

    val profile_ = (config as ConfigImpl).profile as Profile

    // A profile that uses its installed internal portal opens it from its web root.
    val portalUrl = if (profile_.isInternalPortal) "$filesDir/${profile_.uuid}/webroot/index.html" else profile_.portalUrl.trim { it <= ' ' }

    val resolvedUrlString = if (portalUrl.startsWith("/")) {
        "file://$portalUrl"
    } else {
        portalUrl
    }

    val parsedUri = try {
        Uri.parse(resolvedUrlString)
    } catch (e: IllegalArgumentException) {
        AppLogger.forest.e("Cannot load portal: %s", e.message)
        val reloadAction = PortalReloadAction(profile_, this)
        // The error UI is shown on the main thread.
        withContext(Dispatchers.Main) {
            showPortalLoadError(profile_, reloadAction)
        }
        return
    }

    val uriScheme = Optional.ofNullable(parsedUri).map { it.scheme }

    // Local portals need the permission checked with request code 2. If it is not yet held,
    // nothing loads now.
    if (uriScheme.isPresent && "file" == uriScheme.get()
        && !RunnableRegistry.checkPermission(
            this, 2, R.string.permission_to_load_local_portal_required
        )
    ) {
        // Only the first permission result with request code 2 is taken, and ResultConsumer
        // handles it.
        val permissionStream =
            permissionResults.filter { (it as PermissionResult).requestCode == 2 }.take(1)
                .subscribeOn(AndroidSchedulers.mainThread())
        val observer = LambdaObserver<Any>(
            ResultConsumer(this, 0),
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        permissionStream.subscribe(observer)
        // The observer is kept in disposables, so disposing that container ends the wait.
        disposables.add(observer)
        return
    }

    // Fails early when the repository has not been injected yet
    profileRepositoryLazy
    withContext(Dispatchers.Main) {
        openPortal(profile_, parsedUri)
    }
}
