/*
 * Builds one of two objects on each get call, chosen by index. For 0, it builds the Room
 * AppDatabase from a Context taken from provider; for any other value, it builds
 * HardwareConfigurationData from a Profile's display resolution. The database path registers three
 * migrations, picks the journal mode from the device's RAM class, creates the generated
 * implementation by reflection and opens its helper. It then checks required auto migration specs
 * and type converters against the configured ones, throwing IllegalArgumentException on a missing
 * or extra entry. The resolution path parses a WIDTHxHEIGHT string and falls back to 1280x720.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.util.Size
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.room.RoomDatabase
import androidx.room.RoomDatabase.JournalMode
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

import com.telvovia.stbemu.core.db.room.AppDatabase

import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.BitSet
import java.util.HashSet
import java.util.LinkedHashSet
import javax.inject.Provider

/**
 * provider must yield a Context when index is 0 and a Profile otherwise; a wrong type fails with
 * ClassCastException inside get.
 */
class DatabaseOrHardwareConfigProvider(
    val input: Any?,
    val provider: Provider<*>,
    val index: Int
) : Provider<Any> {
    /**
     * Nothing is cached, so every call creates a new database instance or configuration object.
     */
    override fun get(): Any {
        return when (index) {
            0 -> {
                val context: android.content.Context = provider.get() as android.content.Context
                val name = "stbemu-room"
                if (name.isEmpty()) {
                    throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
                }
                val mutableList = ArrayList<Any>()
                val mutableList2 = ArrayList<Any>()
                val typeConvertersList = ArrayList<Any>()
                var journalMode = JournalMode.AUTOMATIC
                val bb = RoomDatabase.MigrationContainer()
                val linkedHashSet = LinkedHashSet<Int>()
                // The loop bound and the copyOf length are both 3 and must follow this array's
                // size if migrations are added.
                val array = arrayOf(VersionMigrations.FIRST, VersionMigrations.SECOND, VersionMigrations.THIRD)
                val hashSet = HashSet<Number>()
                // hashSet collects every start and end version once; any of them also listed in
                // linkedHashSet is rejected below.
                for (i in 0 until 3) {
                    val r = array[i]
                    hashSet.add(r.startVersion)
                    hashSet.add(r.endVersion)
                }
                bb.addMigrations(*Arrays.copyOf(array, 3))
                mutableList.add(RoomCallback(context))
                // The same IO executor is passed into the configuration for both executor slots.
                val burstExecutor = ArchTaskExecutor.getIOThreadExecutor()
                for (next in hashSet) {
                    val versionFrom = next.toInt()
                    if (linkedHashSet.contains(versionFrom)) {
                        throw IllegalArgumentException(StringFormats.concat("Inconsistency detected. A Migration was supplied to addMigration(Migration... migrations) that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(int... startVersions). Start version: ", versionFrom).toString())
                    }
                }
                val map = FrameworkSQLiteOpenHelperFactory()
                // AUTOMATIC is resolved here: a low-RAM device, or a missing ActivityManager, gets
                // TRUNCATE, and every other device gets WRITE_AHEAD_LOGGING, which is later
                // applied to the open helper.
                if (journalMode == JournalMode.AUTOMATIC) {
                    // "activity" is the string value of Context.ACTIVITY_SERVICE.
                    val systemService = context.getSystemService("activity")
                    val activityManager = if (systemService is ActivityManager) systemService else null
                    journalMode = if (activityManager == null || activityManager.isLowRamDevice) JournalMode.TRUNCATE else JournalMode.WRITE_AHEAD_LOGGING
                }
                val roomORM = MigrationContainer(context, "stbemu-room", map, bb, mutableList, true, journalMode, burstExecutor, burstExecutor, true, linkedHashSet, mutableList2, typeConvertersList)
                // The generated implementation is named <Outer_Inner>_Impl in the database's package
                val pkg = AppDatabase::class.java.getPackage()!!
                val fullPackage = pkg.name
                val canonicalName = AppDatabase::class.java.canonicalName!!
                // For AppDatabase in package com.telvovia.stbemu.core.db.room, str is AppDatabase,
                // so cls becomes com.telvovia.stbemu.core.db.room.AppDatabase_Impl; a nested class
                // Outer.Inner would give Outer_Inner_Impl.
                val str = if (fullPackage.isNotEmpty()) {
                    canonicalName.substring(fullPackage.length + 1)
                } else canonicalName
                val simpleClassName = str.replace('.', '_')
                val str2 = simpleClassName + "_Impl"
                val cls = if (fullPackage.isEmpty()) {
                    str2
                } else {
                    "$fullPackage.$str2"
                }
                // The class is initialized and built through its no-argument constructor; the
                // three caught failures become RuntimeException, while NoSuchMethodException or
                // InvocationTargetException from the constructor lookup or call propagate
                // unchanged.
                val cls2: Any = try {
                    Class.forName(cls, true, AppDatabase::class.java.classLoader).getDeclaredConstructor().newInstance()
                } catch (e: ClassNotFoundException) {
                    throw RuntimeException("Cannot find implementation for ${AppDatabase::class.java.canonicalName}. $str2 does not exist")
                } catch (e2: IllegalAccessException) {
                    throw RuntimeException("Cannot access the constructor ${AppDatabase::class.java.canonicalName}")
                } catch (e3: InstantiationException) {
                    throw RuntimeException("Failed to create an instance of ${AppDatabase::class.java.canonicalName}")
                }
                val ds = cls2 as DatabaseHelper
                // The open helper is built from the configuration first; the spec and converter
                // checks below run after it exists.
                ds.internalOpenHelper = ds.createOpenHelper(roomORM)
                val requiredAutoMigrationSpecs = ds.requiredAutoMigrationSpecs()
                val bitSet = BitSet()
                val s4ProductionJsApiForWebViewInjections = requiredAutoMigrationSpecs.iterator()
                val n2ModelDevices = ds.autoMigrationSpecs
                val list2 = roomORM.autoMigrationSpecs
                // Match every required auto migration spec with the last provided instance of its type
                while (s4ProductionJsApiForWebViewInjections.hasNext()) {
                    val cls3 = s4ProductionJsApiForWebViewInjections.next() as Class<*>
                    // Scans list2 from its last index down to 0 and stops at the first instance of
                    // cls3, so the last provided instance wins. With list2 of size 2 and a match
                    // only at index 0, i3 goes 1 then 0 and i2 ends as 0; no match, or an empty
                    // list, leaves i2 negative.
                    val size2 = list2.size - 1
                    var i2 = -1
                    if (size2 >= 0) {
                        var i3 = size2
                        while (true) {
                            val i4 = i3 - 1
                            if (cls3.isAssignableFrom(list2.get(i3).javaClass)) {
                                // Marks the provided spec as used so the check after this loop can
                                // reject leftovers.
                                bitSet.set(i3)
                                i2 = i3
                                break
                            }
                            if (i4 < 0) {
                                i2 = i4
                                break
                            }
                            i3 = i4
                        }
                    }
                    if (i2 < 0) {
                        throw IllegalArgumentException(("A required auto migration spec (" + cls3.canonicalName) + ") is missing in the database configuration.")
                    }
                    n2ModelDevices.put(cls3, list2.get(i2))
                }
                // Every provided spec must have been matched: scanning down from the last index,
                // the first unmarked one throws, and an empty list skips the check.
                val size3 = list2.size - 1
                if (size3 >= 0) {
                    var i5 = size3
                    while (true) {
                        val i6 = i5 - 1
                        if (!bitSet.get(i5)) {
                            throw IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.")
                        }
                        if (i6 < 0) {
                            break
                        }
                        i5 = i6
                    }
                }
                // An auto migration is registered only when the configuration has no migration for
                // the same start and end version, so an already registered migration for that step
                // takes precedence.
                for (r2 in ds.autoMigrations(ds.autoMigrationSpecs)) {
                    val startVersion = r2.startVersion
                    val targetVersions = roomORM.migrationRegistry.getMigrations()
                    if (targetVersions.containsKey(startVersion)) {
                        // A start version mapped to null is treated as having no end versions, so
                        // the auto migration is added.
                        var treeMap = targetVersions.get(startVersion) as Map<Int, Any?>?
                        if (treeMap == null) {
                            treeMap = emptyMap()
                        }
                        if (treeMap.containsKey(r2.endVersion)) continue
                    }
                    roomORM.migrationRegistry.addMigrations(r2)
                }
                DatabaseHelper.getDao(DatabaseHelper.COPY_OPEN_HELPER, ds.openHelper())
                DatabaseHelper.getDao(DatabaseHelper.AUTO_CLOSING_OPEN_HELPER, ds.openHelper())
                val invalidationTracker = ds.invalidationTracker
                val z2 = roomORM.journalMode == JournalMode.WRITE_AHEAD_LOGGING
                ds.openHelper().setWriteAheadLoggingEnabled(z2)
                ds.callbacks = roomORM.callbacks
                ds.queryExecutor = roomORM.queryExecutor
                ArrayDeque<Any>()
                ds.allowMainThreadQueries = roomORM.allowMainThreadQueries
                val intent = roomORM.invalidationServiceIntent
                // An invalidation client is created only when the configuration carries a service
                // intent; the database name must then be non-null, or IllegalArgumentException is
                // thrown.
                if (intent != null) {
                    val str3 = roomORM.name ?: throw IllegalArgumentException("Required value was null.")
                    val sqLiteOpenHelper = roomORM.context
                    val burstExecutor2 = ds.queryExecutor
                    DatabaseHelper.newInvalidationClient(sqLiteOpenHelper, str3, intent, invalidationTracker, burstExecutor2)
                }
                val firmwareVersionsAutoMigrations = ds.requiredTypeConverters()
                val bitSet2 = BitSet()
                // Match every required type converter with the last provided instance of its type
                for (next2 in firmwareVersionsAutoMigrations.entries) {
                    // The owning class appears only in the error message; a null key would make
                    // building that message throw NullPointerException.
                    val cls5 = next2.key as Class<*>?
                    for (cls4 in next2.value as List<Class<*>>) {
                        // This uses the same backward scan as for auto migration specs: the last
                        // configured converter assignable to cls4 is chosen and marked in bitSet2,
                        // and if none is found i8 stays negative.
                        val size4 = roomORM.typeConverters.size - 1
                        var i8 = -1
                        if (size4 >= 0) {
                            var i9 = size4
                            while (true) {
                                val i10 = i9 - 1
                                if (cls4.isAssignableFrom(roomORM.typeConverters.get(i9).javaClass)) {
                                    bitSet2.set(i9)
                                    i8 = i9
                                    break
                                }
                                if (i10 < 0) {
                                    i8 = i10
                                    break
                                }
                                i9 = i10
                            }
                        }
                        if (i8 < 0) {
                            throw IllegalArgumentException("A required type converter (" + cls4 + ") for " + cls5!!.canonicalName + " is missing in the database configuration.")
                        }
                        // ds.typeConverters maps each required converter class to its chosen
                        // instance; a converter required by several owners is simply put again.
                        ds.typeConverters.put(cls4, roomORM.typeConverters.get(i8))
                    }
                }
                // Rejects any configured converter left unmarked, checking from the last index
                // down; with no converters configured, the loop is skipped.
                val size5 = roomORM.typeConverters.size - 1
                if (size5 >= 0) {
                    var i11 = size5
                    while (true) {
                        val i12 = i11 - 1
                        if (bitSet2.get(i11)) {
                            if (i12 < 0) {
                                break
                            }
                            i11 = i12
                        } else {
                            throw IllegalArgumentException("Unexpected type converter " + roomORM.typeConverters.get(i11) + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.")
                        }
                    }
                }
                // The reflected instance is returned as AppDatabase; the cast fails if the
                // generated class does not extend it.
                ds as AppDatabase
            }
            else -> {
                // Any index other than 0 lands here, so provider must yield a Profile.
                val t = provider.get() as Profile
                val resolution = t.displayResolution
                AppLogger.forest.d("Resolution: %s", resolution)
                // The SYSTEM setting does not query the display; it uses a fixed 1280x720.
                val size = if (resolution == DisplayResolution.SYSTEM.value) {
                    AppLogger.forest.d("use system display resolution")
                    Size(1280, 720)
                } else {
                    // Splits on a lowercase x only: 1920x1080 yields [1920, 1080], while 1920X1080
                    // stays one part and falls back to the default.
                    val strArr = Regex("x").split(resolution)
                    // Trailing empty parts are dropped
                    val split2: List<String> = run {
                        if (strArr.isNotEmpty()) {
                            // Walks back from the end to the last non-empty part and keeps
                            // everything up to it. For example, 1920x1080x gives [1920, 1080, ],
                            // which is trimmed to two parts; an all-empty result becomes an empty
                            // list.
                            val listIterator = strArr.listIterator(strArr.size)
                            while (listIterator.hasPrevious()) {
                                if (listIterator.previous().isNotEmpty()) {
                                    return@run strArr.take(listIterator.nextIndex() + 1)
                                }
                            }
                        }
                        emptyList()
                    }
                    val array2 = split2.toTypedArray()
                    // Exactly two parts are needed; 1920x1080x720 or 1920 logs a warning and uses
                    // 1280x720.
                    if (array2.size == 2) {
                        // A non-numeric part such as abcx720 throws NumberFormatException, which
                        // get does not catch.
                        val parseInt = Integer.parseInt(array2[0])
                        val parseInt2 = Integer.parseInt(array2[1])
                        val dimension = Size(parseInt, parseInt2)
                        AppLogger.forest.d("Got resolution %s", dimension)
                        dimension
                    } else {
                        AppLogger.forest.w("Resolution format is invalid: %s", resolution)
                        Size(1280, 720)
                    }
                }
                AppLogger.forest.d("Config resolution: %s", size)
                HardwareConfigurationData(size)
            }
        }
    }
}
