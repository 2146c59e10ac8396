/*
 * Each update call builds a new commons-vfs virtual file system. It registers every mount entry as
 * a provider, then adds junctions for the app's font directory, its per-id web root and each
 * storage volume it detects. Volumes are found through StorageManager on N and later, and by
 * parsing the output of the mount command on older releases. The finished file system is kept for
 * resolveHostPath, which maps a virtual path back to a host path, and for mountRemote, which
 * grafts a remote location into it. update and resolveHostPath log their errors rather than
 * throwing them.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.storage.StorageManager
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import org.apache.commons.vfs2.FileObject
import org.apache.commons.vfs2.FileSystem
import org.apache.commons.vfs2.FileSystemException
import org.apache.commons.vfs2.FileSystemOptions
import org.apache.commons.vfs2.auth.StaticUserAuthenticator
import org.apache.commons.vfs2.impl.DefaultFileSystemConfigBuilder
import org.apache.commons.vfs2.impl.DefaultFileSystemManager
import org.apache.commons.vfs2.provider.DelegateFileObject

/**
 * Builds a virtual file system from the given mount entries and mounts fonts, the web root and
 * each storage volume into it. mountPoints lists the volumes found by the last update call.
 */
class StorageMountManager(
    private val context: Context,
    private val uniqueId: String,
    mountinfos: ArrayList<MountPointEntry>,
) : StorageUpdatable {

  /**
   * Starts empty and is replaced, not changed in place, by each update that reaches storage
   * discovery. An update that fails earlier keeps the previous list.
   */
  var mountPoints: List<StorageInfo> = listOf()

  /**
   * Null until the first update succeeds. It is assigned only after all mounting returns, so a
   * failed update keeps the earlier file system.
   */
  private var virtualFileSystem: FileSystem? = null

  private val mountInfos = mountinfos;

  override fun update() {
    AppLogger.forest.d("update()")

    try {
      // A fresh manager on each call, so providers and junctions from an earlier update are not
      // carried over.
      val fsBuilder = DefaultFileSystemManager()
      // Each entry's handler serves URIs whose scheme equals the entry's name.
      mountInfos.forEach { fsBuilder.addProvider(it.name, it.handler) }
      fsBuilder.init()
      // The result is an empty virtual root that only gains content through the junctions added
      // below.
      val rootDir = fsBuilder.createVirtualFileSystem("vfs:")

      // use closes the root file object once mounting finishes, and only its FileSystem is kept.
      virtualFileSystem = rootDir.use {
        val vfs = it.getFileSystem()
        mountFonts(context, vfs, fsBuilder)
        mountWebRoot(context, vfs, fsBuilder)
        updateMountPoints(context, vfs, fsBuilder)
        vfs
      }
    } catch (e: FileSystemException) {
      AppLogger.forest.e(e)
    } catch (e: Exception) {
      AppLogger.forest.e(e, "Cannot update mount points")
    }

  }

  /**
   * Copies the bundled font assets only when the fonts directory is first created. An existing
   * directory is left as it is. The junction below is added even when creating the directory or
   * copying fails.
   */
  private fun mountFonts(context: Context, root: FileSystem, builder: DefaultFileSystemManager) {
    val appRootDirectory = context.filesDir
    AppLogger.forest.d("App root dir: %s", appRootDirectory)
    val fontsDirectory = mkFontsDir(appRootDirectory)
    val fontsDir = File(fontsDirectory)
    if (!fontsDir.exists()) {
      val isSuccess = fontsDir.mkdirs()
      if (isSuccess) {
        try {
          // A null asset listing is treated as empty, and each asset keeps its file name in the
          // target directory.
          for (fontPath in this.context.assets.list("fonts") ?: arrayOf()) {
            copyFont(File(fontsDirectory, fontPath), "fonts/$fontPath")
          }
        } catch (e: IOException) {
          AppLogger.forest.e(e)
        }
      } else {
        AppLogger.forest.w("Cannot create fonts directory %s", fontsDirectory)
      }
    } else {
      AppLogger.forest.d("Fonts directory %s exists. Skipping...", fontsDirectory)
    }

    val fontsDirFile = builder.resolveFile(fontsDirectory, null as FileSystemOptions?)

    addJunction(root, "/usr/lib/fonts", fontsDirFile)
  }

  /**
   * Only builds the path and creates nothing. For example, a filesDir of /data/app-files gives
   * "/data/app-files/fonts".
   */
  private fun mkFontsDir(rootDirectory: File): String {
    val p = rootDirectory.toString()
    AppLogger.forest.d("mkFontsDir(%s)", p)
    return "$p/fonts"
  }

  private fun mountWebRoot(context: Context, root: FileSystem, builder: DefaultFileSystemManager) {
    val appRootDirectory = context.filesDir
    // For example, a uniqueId of "abc" gives "<filesDir>/abc/webroot". The directory is never
    // created here, so nothing is mounted until it exists.
    val webRoot = "$appRootDirectory/$uniqueId/webroot"
    val web = File(webRoot)
    if (web.exists()) {
      val webFile = web.path
      AppLogger.forest.d("Mounting web root %s to %s", "/home/web/", web)
      val fileObject = builder.resolveFile(webFile, null as FileSystemOptions?)
      addJunction(root, "/home/web/", fileObject)
    } else {
      AppLogger.forest.d("Web root directory %s doesn't exist. Ignoring it", web)
    }
  }

  /**
   * Errors are logged per file, so the loop in mountFonts goes on to the next font.
   */
  private fun copyFont(to: File, from: String) {
    AppLogger.forest.d("Copying font %s to %s", from, to)
    try {
      context.assets.open(from)
          .use { inputStream ->
            to.outputStream().use { outputStream ->
              inputStream.copyTo(outputStream)
              AppLogger.forest.d("File copied: %s", to)
            }
          }

    } catch (e: IOException) {
      AppLogger.forest.e(e)
    }
  }

  private fun updateMountPoints(context: Context, root: FileSystem, builder: DefaultFileSystemManager) {

    val applicationContext = context.applicationContext
    val storageManager: StorageManager = applicationContext.getSystemService(Context.STORAGE_SERVICE) as StorageManager
    val result = mutableListOf<StorageInfo>()

    AppLogger.forest.d("updateMountPoints()")

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // Indexes start at 1. The counter advances only inside mapTo, after both null filters, so
      // the indexes have no gaps.
      val counter = AtomicInteger(1)
      // Each app-specific media directory lies on one volume. Mapping it back with
      // getStorageVolume lists the volumes the app can write to, and null entries for unavailable
      // storage are dropped.
      context.externalMediaDirs
          .filterNotNull()
          .map { storageManager.getStorageVolume(it.absoluteFile) }
          .filterNotNull()
          .mapTo(result) {
            val index = counter.getAndIncrement()
            val uuid = it.uuid
            // The volume's own directory where the system gives it (R on). Before, a volume with no
            // UUID is taken to be the emulated primary storage.
            val realPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && it.directory != null) "${it.directory}/"
                else if (uuid == null) "/storage/emulated/0/" else "/storage/$uuid/"
            // Index 2 gives "000000002".
            val serialNumber = mkSerialNumber(index)

            // The primary volume still uses up an index, so with the primary at index 1 the next
            // volume mounts at /media/USB-2.
            val mountPoint = if (it.isPrimary) {
              "/media/usbdisk"
            } else {
              mkMountPoint(index)
            }

            val friendlyName = it.getDescription(context)

            // Vendor and label stay empty, and the volume description goes in the sixth slot,
            // which buildStorageInfo fills with the model.
            StorageInfo(
                realPath,
                mountPoint,
                serialNumber,
                "",
                "",
                friendlyName,
                index,
                buildUsbPath(index, serialNumber),
                // media type: internal storage or USB disk
                if (it.isPrimary) 0 else 4,
                DeviceType.VFAT,
                uuid
            )
          }
    } else {
      // The primary storage takes index 1 only when it is mounted, so entries from the mount table
      // start at 1 or 2.
      var index = 1
      if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        AppLogger.forest.d("Get info for internal storage")
        val realPath: String = Environment.getExternalStorageDirectory().path
        result += StorageInfo(
            realPath,
            "/media/usbdisk",
            "000000001",
            "Internal",
            "Internal storage",
            "storage",
            index,
            buildUsbPath(index, "000000001"),
            0,
            DeviceType.VFAT,
            null
        )
        index++
      }

      try {
        AppLogger.forest.d("Trying to get mounts...")
        val process = Runtime.getRuntime().exec("mount")
        // The process is waited on before reading, and stderr is logged in full before stdout is
        // parsed.
        process.waitFor()
        AppLogger.forest.d("Looks like we got it...")
        val s = process.errorStream
        AppLogger.forest.d(s.readAsString())
        process.inputStream.bufferedReader(StandardCharsets.UTF_8).use {
          while (true) {
            val device = it.readLine() ?: break
            if (device.isStorageDevice()) {
              val storageInfo = buildStorageInfo(this.context, storageManager, device, index)
              // The index advances only when an entry is added, so the USB mount numbers stay
              // contiguous.
              if (result.shouldAdd(storageInfo)) {
                AppLogger.forest.d("Adding storage %s", storageInfo)
                result += storageInfo!!
                index++
              } else {
                AppLogger.forest.d("Ignored %s", storageInfo)
              }
            } else {
              AppLogger.forest.d("Skip device %s", device)
            }
          }
        }
      } catch (e: IOException) {
        AppLogger.forest.e(e)
      } catch (e: InterruptedException) {
        AppLogger.forest.e(e)
      }
    }

    // Published before the junctions are added, so the list holds every detected volume even if
    // resolving one of them throws below.
    mountPoints = result

    for (storageInfo in result) {
      val realPath = storageInfo.realPath
      val mountPath = storageInfo.mountPath
      AppLogger.forest.d("Mounting %s -> %s", realPath, mountPath)
      val fileObject = builder.resolveFile(realPath, null as FileSystemOptions?)
      // Each resolved file object is closed once its junction is added.
      fileObject.use {
        AppLogger.forest.d("mounting %s to file object %s", mountPath, it)
        addJunction(root, mountPath, it)
      }
    }

  }

  companion object {
    @JvmField
    val udiskPattern = Pattern.compile(".*/udisk(\\d+).*")
    private val sdcardPattern = Pattern.compile(".*/sdcard(\\d+).*")
    private val emulatedPattern = Pattern.compile(".*/storage/emulated/(\\d+).*")


    /**
     * Junction failures are logged as warnings rather than thrown, so one bad mount does not stop
     * the rest.
     */
    fun addJunction(virtualFileSystem: FileSystem, path: String?, fileObject: FileObject?) {
      try {
        virtualFileSystem.addJunction(path, fileObject)
      } catch (e: FileSystemException) {
        AppLogger.forest.w(e, "Cannot add file system junction %s", fileObject!!.getName())
      }

    }

    /**
     * Index 3 with serial "000000003" gives "USB-000000003-3/".
     */
    private fun buildUsbPath(index: Int, serialNum: String): String {
      return "USB-$serialNum-$index/"
    }

    /**
     * Returns null when the line cannot be parsed or StatFs rejects the device, and the caller
     * logs the null as ignored.
     */
    private fun buildStorageInfo(context: Context, storageManager: StorageManager, deviceData: String, partitionNum: Int): StorageInfo? {
      AppLogger.forest.d("mkStorageInfo(%s)", partitionNum)
      val deviceInfo: DeviceInfoParsed? = try {
        AppHelper.parseDeviceInfo(deviceData)
      } catch (e: IllegalStateException) {
        AppLogger.forest.e(e)
        null
      }
      if (deviceInfo == null) {
        AppLogger.forest.w("Cannot parse info for %s", deviceData)
        return null
      }

      val deviceLabel = deviceInfo.device
      val realPath = deviceInfo.path
      AppLogger.forest.d("[DEVICE_INFO]: device data: %s", deviceData)
      val builder = StorageInfoBuilder()
      builder.realPath = realPath
      builder.fileSystem = deviceInfo.type

      AppLogger.forest.d("Checking device permissions...")
      try {
        // Used only as a probe on the device field. A path that cannot be read throws
        // IllegalArgumentException, and the entry is dropped.
        StatFs(deviceLabel)
      } catch (e: IllegalArgumentException) {
        AppLogger.forest.e("Cannot get stats for device %s: %s", deviceLabel, e.message)
        return null
      }

      // media type: 0 = internal storage, 3 = SD card, 4 = USB disk
      val mediaType = when {
        // udisk is tested first, so a line that matches both patterns counts as a USB disk.
        udiskPattern.matcher(deviceData).matches() -> 4
        sdcardPattern.matcher(deviceData).matches() -> 3
        else -> 0
      }

      builder.mountPath =  mkMountPoint(partitionNum)
      builder.mediaType = mediaType

      when (mediaType) {
        4 -> {
          builder.vendor = "USB"
          builder.model = "Disk"
          builder.label = getStorageDescription(context, storageManager, realPath, "USB disk " + partitionNum.toString())
        }
        3 -> {
          builder.vendor = "SD"
          builder.model = "Card"
          builder.label = getStorageDescription(context, storageManager, realPath, "SD card " + partitionNum.toString())
        }
        else -> {
          builder.vendor = "Internal"
          builder.label = getStorageDescription(context, storageManager, realPath, "Internal storage")
        }
      }
      val serialNum = mkSerialNumber(partitionNum)
      builder.serialNumber = serialNum
      builder.partitionNum = partitionNum
      builder.stbInternalName = buildUsbPath(partitionNum, serialNum)

      AppLogger.forest.d("[DEVICE_INFO]: %s", builder)

      return StorageInfo(builder.realPath, builder.mountPath, builder.serialNumber, builder.vendor, builder.label,
          builder.model, builder.partitionNum, builder.stbInternalName, builder.mediaType, builder.fileSystem, null)
    }

    private fun mkMountPoint(num: Int): String {
      return  "/media/USB-$num"
    }

    /**
     * Plain concatenation, so the result grows with the index: 1 gives "000000001" and 12 gives
     * "0000000012".
     */
    private fun mkSerialNumber(index: Int): String {
      return "00000000$index"
    }

    /**
     * On N and later, uses the system description of the volume holding the path. It falls back to
     * the default when there is no volume or no description, and always uses the default before N.
     */
    private fun getStorageDescription(context: Context, storageManager: StorageManager, path: String, defaultDescription: String): String {
      val friendlyNameOgDefault: String
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        AppLogger.forest.d("path: %s", path)
        val volume = storageManager.getStorageVolume(File(path))
        val description = volume?.getDescription(context)
        friendlyNameOgDefault = if (description == null) defaultDescription else description
      } else {
        friendlyNameOgDefault = defaultDescription
      }
      return friendlyNameOgDefault
    }

  }

  /**
   * Paths inside a junction resolve to a delegate whose wrapped file gives the host path. For
   * example, "/usr/lib/fonts/a.ttf" maps into the app's fonts directory. Paths outside any
   * junction, calls made before update, and resolve errors all return the input unchanged. The
   * returns inside let and use leave the whole function.
   */
  fun resolveHostPath(path: String): String {
    return this.virtualFileSystem?.let {
      try {
        val element = it.resolveFile(path)

        element.use {
          if (it !is DelegateFileObject<*>) {
            return path
          }

          val wrappedPath = it.delegateFile?.name?.path ?: return path

          return wrappedPath
        }
      } catch (e: FileSystemException) {
        AppLogger.forest.e(e)
        return path
      }
    } ?: return path

  }

  /**
   * Does nothing if update has never built a file system. Resolve errors propagate, while
   * junction errors are only logged.
   */
  @Throws(FileSystemException::class)
  fun mountRemote(mountPoint: String, remote: String, config: RemoteMountConfig) {
    val creds = StaticUserAuthenticator(config.domain, config.username, config.password)
    val options = FileSystemOptions()
    // The credentials travel only in these options, so they apply just to the resolve below.
    DefaultFileSystemConfigBuilder.getInstance().setUserAuthenticator(options, creds)
    virtualFileSystem?.let {
      // Resolved through the file system's own manager, so the remote URI's scheme must be one of
      // the providers registered from the mount entries.
      val fileObj = it.getFileSystemManager().resolveFile(remote, options)
      addJunction(it, mountPoint, fileObj)
    }
  }

}
