/*
 * Prepares and runs an app-update install. The constructor makes sure a download directory is
 * saved in settings and removes any APK left at the fixed path. installUpdate loads one row from
 * the app_updates table and runs it through an RxJava pipeline that reports to a progress dialog.
 * The Room query runs on the calling thread, the two map stages run on the io scheduler, timing
 * uses the computation scheduler's clock, and the subscriber callbacks run on the Android main
 * thread. Both steps use getApkPath, so the stale file removed at construction and the file given
 * to the callbacks share one path.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Environment;

import com.telvovia.stb.emu.pro.R;

import java.util.Arrays;
import java.util.Objects;

import java.io.File;
import java.util.concurrent.TimeUnit;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.telvovia.stbemu.core.db.room.AppDatabase;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableCreate;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class UpdateInstaller {
  public final DaoHolder daoHolder;
  public final UpdatesRepository updateStore;
  public final UpdateDownloader downloader;
  public final SettingsRepository appSettings;
  public final ConfigImpl appConfig;

  public UpdateInstaller(
      UpdatesRepository updateStore,
      SettingsRepository appSettings,
      ConfigImpl appConfig,
      UpdateDownloader downloader,
      DaoHolder daoHolder,
      AppUpdateManager dependency) {
    this.updateStore = updateStore;
    this.appSettings = appSettings;
    this.appConfig = appConfig;
    this.downloader = downloader;
    this.daoHolder = daoHolder;

    // appSettings must be a SettingsRepositoryImpl, or this cast throws ClassCastException.
    var settingsHolder = (SettingsRepositoryImpl) appSettings;
    var tempDirForUpdates = settingsHolder.settings.getTempDirForUpdates();

    // Only a null or empty saved directory is replaced; a saved path is kept as it is.
    if (tempDirForUpdates == null || tempDirForUpdates.isEmpty()) {
      // Candidates are checked in order and the first existing one wins: the public Downloads
      // directory, then the external storage root. For example, if Downloads exists, its absolute
      // path is saved even when the root also exists.
      var updatePath =
          Arrays.stream(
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
        // When neither directory exists, an empty value is saved, so the next construction checks
        // again and installUpdate throws NoUpdateDirectoryException.
        settingsHolder.settings.setTempDirForUpdates("");
        settingsHolder.storage.save(settingsHolder.settings);
      }
    }

    // This runs after the directory is settled, so the stale APK is looked up in the directory
    // just chosen.
    var tempApk = new File(getApkPath());
    if (tempApk.exists()) {
      tempApk.delete();
    }
  }

  /**
   * If no row has this id, it logs and returns without showing a dialog; any throwable, checked
   * ones included, leaves through rethrow unchanged.
   */
  public final void installUpdate(Context context, long id) {
    try {
      AppUpdateDao dao = daoHolder.dao;
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from app_updates where id = ?", 1);
      query.bindLong(1, id);
      AppDatabase database = dao.database;
      // Room throws here on the main thread unless the database allows main-thread queries, so
      // callers must run this method off the main thread.
      database.assertNotMainThread();
      Cursor cursor = DBUtil.query(database, query, false, null);
      AppUpdate updateInfo;
      try {
        // Every column is resolved before any row is read, so a table missing one of them throws
        // IllegalArgumentException even when no row matches.
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int versionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version_id");
        int versionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version_name");
        int hashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hash");
        int updateSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_size");
        int flavorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flavor");
        int platformsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "platforms");
        int ignoredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ignored");
        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        updateInfo = null;
        // Only the first row is read; with no row, updateInfo stays null.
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
          // ignored is stored as an integer where any nonzero value means true, e.g. 1 gives true
          // and 0 gives false.
          boolean ignored = cursor.getInt(ignoredIndex) != 0;
          long createdAt = cursor.getLong(createdAtIndex);
          updateInfo =
              new AppUpdate(
                  updateId, versionId, versionName, hash, updateSize, flavor, platforms, ignored,
                  createdAt);
        }
      } finally {
        // The cursor is closed and the query released back to Room even when reading a column
        // throws.
        cursor.close();
        query.release();
      }
      if (updateInfo == null) {
        AppLogger.forest.d("Update %d not found", new Object[] {id});
        return;
      }
      String tempDirForUpdates = ((SettingsRepositoryImpl) appSettings).settings.getTempDirForUpdates();
      boolean haveDestinationDir = tempDirForUpdates != null && !tempDirForUpdates.isEmpty();
      if (!haveDestinationDir) throw new NoUpdateDirectoryException();

      var destFile = getApkPath();
      ProgressDialog progress = new ProgressDialog(context);

      // Two UpdateInstallerFunction stages, kind 0 and then kind 1, each hold this installer and
      // transform the single AppUpdate in turn.
      Flowable pipeline =
          Flowable.just(updateInfo)
              .map(new UpdateInstallerFunction(this, 0))
              .map(new UpdateInstallerFunction(this, 1));
      TimeUnit unit = TimeUnit.MILLISECONDS;
      Scheduler timingScheduler = Schedulers.computation();
      Objects.requireNonNull(unit, "unit is null");
      Objects.requireNonNull(timingScheduler, "scheduler is null");
      // timeInterval wraps each value with the milliseconds since the previous emission, so onNext
      // receives timed values rather than the raw result.
      Flowable timed = pipeline.timeInterval(unit, timingScheduler);
      Scheduler workScheduler = Schedulers.io();
      Objects.requireNonNull(workScheduler, "scheduler is null");
      boolean requestOn = !((Object) timed instanceof FlowableCreate);
      // subscribeOn moves the emission and both map stages onto the io scheduler.
      Flowable subscribed = timed.subscribeOn(workScheduler, requestOn);
      Scheduler mainScheduler = AndroidSchedulers.mainThread();
      int bufferSize = Flowable.bufferSize();
      Intrinsics.checkNotNullParameter(bufferSize, "bufferSize");
      // observeOn delivers onNext, onError and onComplete on the main thread with the default
      // buffer size; because delayError is false, an error can arrive ahead of buffered values.
      Flowable result = subscribed.observeOn(mainScheduler, false, bufferSize);

      // LambdaSubscriber takes its callbacks in this order: DialogConsumer for each value,
      // PathDialogConsumer on error, UpdateInstallAction with the context and APK path on
      // completion, and an unbounded request on subscribe.
      LambdaSubscriber subscription =
          new LambdaSubscriber(
              new DialogConsumer(progress, 1),
              new PathDialogConsumer(destFile, progress, 1),
              new UpdateInstallAction(this, progress, context, destFile),
              FlowableInternalHelper.RequestMax.INSTANCE);
      // Work starts here, before the dialog is configured; the subscription is kept so the cancel
      // button can reach it.
      result.subscribe(subscription);
      progress.setTitle(R.string.downloading_update_title);
      progress.setCancelable(true);
      progress.setIndeterminate(false);
      // The positive button shows the cancel label and uses a kind 2 DialogClickHandler that holds
      // the subscription; setCancelable(true) also lets the dialog be dismissed by back.
      progress.setButton(
          DialogInterface.BUTTON_POSITIVE,
          context.getString(R.string.btn_cancel),
          new DialogClickHandler(subscription, 2));
      progress.show();
    } catch (Throwable t) {
      // rethrow throws before it returns, and this throw statement only ends the branch under the
      // language's flow rules.
      throw rethrow(t);
    }
  }

  public final String getApkPath() {
    // The file name is joined to the saved directory, which is stored without a trailing separator.
    return new File(((SettingsRepositoryImpl) appSettings).settings.getTempDirForUpdates(), "com.example.stb.emu.pro.apk").getPath();
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
