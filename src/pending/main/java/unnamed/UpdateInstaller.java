package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Environment;

import com.telvovia.stb.emu.pro.R;

import j$.util.DesugarArrays;
import java.util.Objects;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Looks up a stored update by id, downloads it behind a cancelable progress dialog and then
 * installs it. The constructor picks a default download directory.
 */
public final class UpdateInstaller {
  public final DaoHolder daoHolder;
  public final UpdateStore updateStore;
  public final UpdateDownloader downloader;
  public final MarkerInterface appSettings;
  public final Configurable appConfig;

  public UpdateInstaller(
      UpdateStore updateStore,
      MarkerInterface appSettings,
      Configurable appConfig,
      UpdateDownloader downloader,
      DaoHolder daoHolder,
      UpdateDependency dependency) {
    this.updateStore = updateStore;
    this.appSettings = appSettings;
    this.appConfig = appConfig;
    this.downloader = downloader;
    this.daoHolder = daoHolder;

    // appSettings must be a SettingsHolder, or this cast throws ClassCastException.
    var settingsHolder = (SettingsHolder) appSettings;
    var tempDirForUpdates = settingsHolder.settings.getTempDirForUpdates();

    // A default is chosen only when no directory is saved. It is the first existing of public
    // Downloads, then the external storage root.
    if (tempDirForUpdates == null || tempDirForUpdates.isEmpty()) {
      var updatePath =
          DesugarArrays.stream(
                  new File[] {
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        .getAbsoluteFile(),
                    Environment.getExternalStorageDirectory().getAbsoluteFile()
                  })
              .filter(File::exists)
              .findFirst();
      if (updatePath.isPresent()) {
        settingsHolder.settings.setTempDirForUpdates(updatePath.get().getAbsolutePath());
        settingsHolder.storage.save(settingsHolder.settings);
      } else {
        // With neither present, an empty value is saved, so installUpdate will throw
        // NoUpdateDirectoryException.
        settingsHolder.settings.setTempDirForUpdates("");
        settingsHolder.storage.save(settingsHolder.settings);
      }
    }

    // Any APK already at the target path is deleted, and the result of delete is ignored.
    var tempApk = new File(getApkPath());
    if (tempApk.exists()) {
      tempApk.delete();
    }
  }

  /**
   * Must run off the main thread, because assertNotMainThread guards the query. An unknown id is
   * only logged.
   */
  public final void installUpdate(Context context, long id) {
    try {
      AppUpdateDao dao = daoHolder.dao;
      SqlQuery query = SqlQuery.acquire(1, "select * from app_updates where id = ?");
      query.bindLong(1, id);
      AppDatabase database = dao.database;
      database.assertNotMainThread();
      Cursor cursor = DbUtils.query(database, query);
      AppUpdate updateInfo;
      try {
        int idIndex = CursorUtils.getColumnIndexOrThrow(cursor, "id");
        int versionIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "version_id");
        int versionNameIndex = CursorUtils.getColumnIndexOrThrow(cursor, "version_name");
        int hashIndex = CursorUtils.getColumnIndexOrThrow(cursor, "hash");
        int updateSizeIndex = CursorUtils.getColumnIndexOrThrow(cursor, "update_size");
        int flavorIndex = CursorUtils.getColumnIndexOrThrow(cursor, "flavor");
        int platformsIndex = CursorUtils.getColumnIndexOrThrow(cursor, "platforms");
        int ignoredIndex = CursorUtils.getColumnIndexOrThrow(cursor, "ignored");
        int createdAtIndex = CursorUtils.getColumnIndexOrThrow(cursor, "created_at");
        updateInfo = null;
        // Only the first row is read. With no row, updateInfo stays null.
        if (cursor.moveToFirst()) {
          long updateId = cursor.getLong(idIndex);
          int versionId = cursor.getInt(versionIdIndex);
          String versionName = cursor.isNull(versionNameIndex) ? null : cursor.getString(versionNameIndex);
          String hash = cursor.isNull(hashIndex) ? null : cursor.getString(hashIndex);
          long updateSize = cursor.getLong(updateSizeIndex);
          String flavor = cursor.isNull(flavorIndex) ? null : cursor.getString(flavorIndex);
          Platforms platforms =
              Converters.toPlatforms(
                  !cursor.isNull(platformsIndex) ? cursor.getString(platformsIndex) : null);
          boolean ignored = cursor.getInt(ignoredIndex) != 0;
          long createdAt = cursor.getLong(createdAtIndex);
          updateInfo =
              new AppUpdate(
                  updateId, versionId, versionName, hash, updateSize, flavor, platforms, ignored,
                  createdAt);
        }
      } finally {
        // Cursor and query are released even when a column lookup throws.
        cursor.close();
        query.release();
      }
      if (updateInfo == null) {
        AppLogger.forest.d("Update %d not found", new Object[] {id});
        return;
      }
      String tempDirForUpdates = ((SettingsHolder) appSettings).settings.getTempDirForUpdates();
      boolean haveDestinationDir = tempDirForUpdates != null && !tempDirForUpdates.isEmpty();
      // A null or empty download directory stops the install before any dialog is created.
      if (!haveDestinationDir) throw new NoUpdateDirectoryException();

      var destFile = getApkPath();
      ProgressDialog progress = new ProgressDialog(context);

      FlowSource pipeline =
          new JustFlow(updateInfo)
              .map(new UpdateInstallerFunction(this, 0))
              .map(new UpdateInstallerFunction(this, 1));
      TimeUnit unit = TimeUnit.MILLISECONDS;
      TaskScheduler timingScheduler = SchedulerPool.computation;
      Objects.requireNonNull(unit, "unit is null");
      Objects.requireNonNull(timingScheduler, "scheduler is null");
      // Timing runs on the computation scheduler and the work is subscribed on io. Results are
      // observed on the main thread, buffered by BUFFER_SIZE.
      TimedFlow timed = new TimedFlow(pipeline, unit, timingScheduler);
      TaskScheduler workScheduler = SchedulerPool.io;
      Objects.requireNonNull(workScheduler, "scheduler is null");
      boolean requestOn = !((Object) timed instanceof EmitterFlow);
      SubscribeOnFlow subscribed = new SubscribeOnFlow(timed, workScheduler, requestOn);
      TaskScheduler mainScheduler = MainThread.scheduler();
      int bufferSize = FlowSource.BUFFER_SIZE;
      Intrinsics.checkNotNullParameter(bufferSize, "bufferSize");
      FlowSource result = new ObserveOnFlow(subscribed, mainScheduler, bufferSize);

      CallbackSubscriber subscription =
          new CallbackSubscriber(
              new DialogConsumer(progress, 1),
              new PathDialogConsumer(destFile, progress, 1),
              new UpdateInstallAction(this, progress, context, destFile),
              UnboundedRequestConsumer.INSTANCE);
      // Subscription starts before the dialog is configured and shown.
      result.subscribe(subscription);
      progress.setTitle(R.string.downloading_update_title);
      progress.setCancelable(true);
      progress.setIndeterminate(false);
      // The positive button carries the cancel label and is handed the subscription.
      progress.setButton(
          DialogInterface.BUTTON_POSITIVE,
          context.getString(R.string.btn_cancel),
          new DialogClickHandler(subscription, 2));
      progress.show();
    } catch (Throwable t) {
      // Checked exceptions escape unwrapped through rethrow.
      throw rethrow(t);
    }
  }

  public final String getApkPath() {
    // The file name is appended to the saved directory string as is, with no separator inserted.
    return ((SettingsHolder) appSettings).settings.getTempDirForUpdates() + "com.example.stb.emu.pro.apk";
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
