/*
 * Gathers unrelated helpers behind one class whose int kind picks how several interface methods
 * behave: executor or component creation, collection creation, comparison results, dex and
 * native-library installation into a class loader, and settings parsing. Static helpers format IP
 * addresses, filter mount lines and storage entries, read streams to text and build DeviceSettings
 * records. Native-library installation reads the class loader's pathList by reflection and
 * rewrites its nativeLibraryDirectories under a lock on Checks.class. setViewFlags keeps a
 * reflective field, looked up on first use, in static state shared by all instances.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class PlatformHelper implements ValueProvider, Lifecycle, ResultComparator, ObjectFactory, CollectionFactory, PathElementsMaker, EventLogger, SettingsParser, PathHook, DexElementsMaker, ContainerFactory {
    public static PlatformHelper instance;
    /**
     * Selects the branch in createExecutor, getCheckResult, installDexFiles,
     * installNativeLibraries and createCollection; unmatched values fall to each switch's default
     * branch.
     */
    public int kind;

    /**
     * Set after the first lookup attempt even when it failed, so later calls skip the lookup.
     */
    public static boolean viewFlagsFieldFetched;
    /**
     * Stays null when View has no mViewFlags field, and setViewFlags then does nothing.
     */
    public static Field viewFlagsField;

    public PlatformHelper() {
        this.kind = 24;
    }

    public PlatformHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Keeps kind when it is 18, 19, 20, 25, 27, 28 or 29 and maps any other value to 17; for
     * example kind 21 gives 17 and kind 25 stays 25.
     */
    public PlatformHelper(int kind, int i2) {
        this(switch (kind) {
            case 18, 19, 20, 25, 27, 28, 29 -> kind;
            default -> 17;
        });
    }
    
    public final static String intToIpAddress(int i) {
        ArrayList arrayList = SettingsInitializer.timezones;
        int i2 = i & 255;
        int i3 = (i >> 8) & 255;
        int i4 = (i >> 16) & 255;
        int i5 = (i >> 24) & 255;
        Object[] objArr = new Object[4];
        objArr[0] = Integer.valueOf(i2);
        objArr[1] = Integer.valueOf(i3);
        objArr[2] = Integer.valueOf(i4);
        objArr[3] = Integer.valueOf(i5);
        String format = String.format("%d.%d.%d.%d", Arrays.copyOf(objArr, 4));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    /**
     * Case-sensitive test on a mount description. It is false if the text mentions tmpfs,
     * /mnt/asec or /mnt/obb, or starts with a /mnt/runtime/ read, write or default prefix.
     * Otherwise it is true only if the text contains /dev/fuse or starts with /dev/block/vold,
     * /mnt or /storage. So "/dev/fuse /storage/emulated fuse" passes and "tmpfs /mnt/asec tmpfs"
     * fails.
     */
    public static final boolean isStorageMountPoint(String str) {
        Pattern pattern = StorageMountManager.udiskPattern;
        AppLogger.forest.d("isStorageMountPoint(%s)", str);
        return !(StringsKt.contains(str, "tmpfs", false) || StringsKt.contains(str, "/mnt/asec", false) || StringsKt.contains(str, "/mnt/obb", false) || StringsKt.startsWith(str, "/mnt/runtime/read/", false) || StringsKt.startsWith(str, "/mnt/runtime/write/", false) || StringsKt.startsWith(str, "/mnt/runtime/default/", false)) &&
                (StringsKt.contains(str, "/dev/fuse", false) || StringsKt.startsWith(str, "/dev/block/vold", false) || StringsKt.startsWith(str, "/mnt", false) || StringsKt.startsWith(str, "/storage", false));
    }

    /**
     * Each line is written with "\r\n", whatever the original line ending was, including the last
     * line. An empty stream returns "". The stream is closed once the end is reached or a read fails.
     */
    public static final String readStreamAsString(InputStream inputStream) throws IOException {
        Pattern pattern = StorageMountManager.udiskPattern;
        StringBuilder sb = new StringBuilder();
        // Decodes as UTF-8 whatever the platform default is; readLine strips the terminator before
        // the fixed "\r\n" is appended.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        while (true) {
            String readLine;
            try {
                readLine = bufferedReader.readLine();
            } catch (IOException e) {
                inputStream.close();
                throw e;
            }
            if (readLine == null) {
                inputStream.close();
                String sb2 = sb.toString();
                Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
                return sb2;
            }
            sb.append(readLine).append("\r\n");
        }
    }

    /**
     * A null storage is rejected, an empty list accepts any non-null storage, and a mount path
     * already in the list is rejected. /storage/emulated/legacy and /storage/emulated are also
     * rejected when the list already holds /storage/emulated/0. For example, adding
     * /storage/emulated to a list holding /storage/emulated/0 returns false.
     */
    public static final boolean shouldAddStorage(ArrayList arrayList, StorageInfo storage) {
        Pattern pattern = StorageMountManager.udiskPattern;
        AppLogger.forest.d("shouldAddStorage(%s, %s)", arrayList, storage);
        if (storage == null) {
            return false;
        }
        if (arrayList.isEmpty()) {
            return true;
        }
        String str = storage.mountPath;
        Iterator it = arrayList.iterator();
        boolean ok = false;
        // ok becomes true only when the scan ends with no entry sharing the mount path; a match
        // breaks out with ok still false.
        while (true) {
            if (!it.hasNext()) {
                ok = true;
                break;
            } else if (Intrinsics.areEqual(((StorageInfo) it.next()).mountPath, str)) {
                break;
            }
        }
        if (!ok) {
            AppLogger.forest.d("Mount point %s already exists", str);
            return false;
        } else if (!Intrinsics.areEqual("/storage/emulated/legacy", str) && !Intrinsics.areEqual("/storage/emulated", str) || arrayList.isEmpty()) {
            return true;
        } else {
            Iterator it2 = arrayList.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    return true;
                }
                if (Intrinsics.areEqual("/storage/emulated/0", ((StorageInfo) it2.next()).mountPath)) {
                    break;
                }
            }
            return false;
        }
    }

    /**
     * Looks up the SessionGenerator component on the CoreApp instance; the not-null check throws
     * if get returns null.
     */
    public static SessionGenerator getSessionGenerator() {
        Object b = CoreApp.getInstance().get(SessionGenerator.class);
        Intrinsics.checkNotNullExpressionValue(b, "Firebase.app[SessionGenerator::class.java]");
        return (SessionGenerator) b;
    }

    public static DeviceSettings createVersion216() {
        DeviceSettings downloadMeta216 = new DeviceSettings("216", 0, "Fri Jan 15 15:20:44 EET 2016", "0.2.16-234", 0);
        return downloadMeta216;
    }

    /**
     * The date argument goes to the third constructor slot and the first int to the second, under
     * the label "218".
     */
    public static DeviceSettings createVersion218(String str, int i, String str2, int i2) {
        Intrinsics.checkNotNullParameter(str, "date");
        Intrinsics.checkNotNullParameter(str2, "description");
        DeviceSettings downloadMeta218 = new DeviceSettings("218", i, str, str2, i2);
        return downloadMeta218;
    }

    /**
     * Same as createVersion218 except for the "220" label.
     */
    public static DeviceSettings createVersion220(String str, int i, String str2, int i2) {
        Intrinsics.checkNotNullParameter(str, "date");
        Intrinsics.checkNotNullParameter(str2, "description");
        DeviceSettings downloadMeta220 = new DeviceSettings("220", i, str, str2, i2);
        return downloadMeta220;
    }

    /**
     * An empty set returns at once. Otherwise the parent directories of the library files, minus
     * any already listed, are appended to pathList.nativeLibraryDirectories. maker then builds
     * path elements for those new directories only, and any IOExceptions it collects are attached
     * as suppressed exceptions to one InstallException. The directory list has already been
     * rewritten when that exception is thrown.
     */
    public static void installNativeLibraryDirectories(ClassLoader classLoader, HashSet hashSet, PathElementsMaker maker) {
        ArrayList arrayList;
        if (!hashSet.isEmpty()) {
            HashSet hashSet2 = new HashSet();
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                // Several files in one directory collapse to a single entry in the HashSet.
                hashSet2.add(((File) it.next()).getParentFile());
            }
            Object pathList = new FieldAccessor(classLoader, Checks.findField(classLoader, "pathList"), Object.class, 16).get();
            FieldAccessor directories = new FieldAccessor(pathList, Checks.findField(pathList, "nativeLibraryDirectories"), List.class, 16);
            // Read, merge and write-back share one block, so callers that also lock Checks.class
            // see them as a single step.
            synchronized (Checks.class) {
                arrayList = new ArrayList((Collection) directories.get());
                // From here hashSet2 holds only directories not yet listed, and that reduced set
                // is what maker receives.
                hashSet2.removeAll(arrayList);
                arrayList.addAll(hashSet2);
                directories.set(arrayList);
            }
            ArrayList arrayList2 = new ArrayList();
            Object[] objArr = maker.makePathElements(pathList, new ArrayList(hashSet2), arrayList2);
            // Only an empty error list lets the built elements reach nativeLibraryPathElements.
            if (arrayList2.isEmpty()) {
                synchronized (Checks.class) {
                    Checks.arrayField(Object.class, pathList, "nativeLibraryPathElements").setElements(Arrays.asList(objArr));
                }
                return;
            }
            InstallException exception = new InstallException("Error in makePathElements");
            int size = arrayList2.size();
            for (int i = 0; i < size; i++) {
                IOException iOException = (IOException) arrayList2.get(i);
                exception.addSuppressed(iOException);
            }
            throw exception;
        }
    }

    public static boolean installZipExtraDexes(ClassLoader classLoader, File file, File file2, boolean z) {
        // Same call as installDexFiles makes for kind 8: the "zip" label with AppHelper(7) and
        // AppHelper(6).
        return ElementFilter.installDexes(classLoader, file, file2, z, new AppHelper(7), "zip", new AppHelper(6));
    }

    @Override
    public final Object createExecutor() {
        // Kind 4 returns a DefaultComponent; any other kind gets a new single-thread executor on
        // each call.
        switch (this.kind) {
            case 4:
                return new DefaultComponent();
            default:
                ExecutorService executor = Executors.newSingleThreadExecutor(Executors.defaultThreadFactory());
                Intrinsics.checkNotNull(executor);
                return executor;
        }
    }

    @Override
    public final Object[] makePathElements(Object obj, ArrayList arrayList, ArrayList arrayList2) {
        // Calls makePathElements(List) on obj by reflection with arrayList. The error list is not
        // passed on and stays empty.
        return (Object[]) Checks.invokeMethod(obj, "makePathElements", Object[].class, List.class, arrayList);
    }

    @Override
    public final CachedSettings parseSettings(ElementFilter filter, JSONObject jSONObject) throws JSONException {
        long j;
        jSONObject.optInt("settings_version", 0);
        int optInt2 = jSONObject.optInt("cache_duration", 3600);
        double optDouble = jSONObject.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double optDouble2 = jSONObject.optDouble("on_demand_backoff_base", 1.2d);
        int optInt3 = jSONObject.optInt("on_demand_backoff_step_duration_seconds", 60);
        SessionSettings sessionSettings;
        if (jSONObject.has("session")) {
            sessionSettings = new SessionSettings(jSONObject.getJSONObject("session").optInt("max_custom_exception_events", 8), 4);
        } else {
            // Reading from an empty JSONObject yields the same default of 8 as an absent key.
            sessionSettings = new SessionSettings(new JSONObject().optInt("max_custom_exception_events", 8), 4);
        }
        JSONObject jSONObject2 = jSONObject.getJSONObject("features");
        // collect_reports defaults to true, while collect_anrs and collect_build_ids default to
        // false.
        boolean optBoolean = jSONObject2.optBoolean("collect_reports", true);
        boolean optBoolean2 = jSONObject2.optBoolean("collect_anrs", false);
        boolean optBoolean3 = jSONObject2.optBoolean("collect_build_ids", false);
        FeatureSettings featureSettings = new FeatureSettings(optBoolean, optBoolean2, optBoolean3);
        // Widened to long before multiplying by 1000, so the product is computed in long
        // arithmetic.
        long j2 = (long) optInt2;
        if (jSONObject.has("expires_at")) {
            j = jSONObject.optLong("expires_at");
        } else {
            filter.getClass();
            // Without expires_at the expiry is now plus cache_duration in milliseconds: 3600 gives
            // now + 3,600,000.
            j = (j2 * 1000) + System.currentTimeMillis();
        }
        return new CachedSettings(j, sessionSettings, featureSettings, optDouble, optDouble2, optInt3);
    }

    @Override
    public final void reset() {
    }

    @Override
    public final Object[] makeDexElements(Object obj, ArrayList arrayList, File file, ArrayList arrayList2) {
        // Calls makeDexElements(ArrayList, File, ArrayList) on obj by reflection, passing both
        // lists and the file.
        return (Object[]) Checks.invokeWithFile(obj, "makeDexElements", ArrayList.class, arrayList, file, ArrayList.class, arrayList2);
    }

    @Override
    public final CompareResult getCheckResult(Context context, String str, ValueProvider provider) {
        switch (this.kind) {
            case 2:
                CompareResult compareResult = new CompareResult();
                compareResult.mode = provider.getCheckMode(context, str, false);
                int i = compareResult.mode;
                if (i == 0) {
                    compareResult.outcome = 0;
                } else {
                    compareResult.outcome = 1;
                }
                return compareResult;
            default:
                CompareResult defaultResult = new CompareResult();
                defaultResult.flags = provider.getFlags(context, str);
                defaultResult.mode = provider.getCheckMode(context, str, true);
                int i2 = defaultResult.flags;
                if (i2 == 0) {
                    int i3 = defaultResult.mode;
                    if (i3 == 0) {
                        defaultResult.outcome = 0;
                        return defaultResult;
                    } else if (i3 >= 0) {
                        defaultResult.outcome = 1;
                        return defaultResult;
                    } else {
                        defaultResult.outcome = -1;
                        return defaultResult;
                    }
                } else {
                    int i5 = defaultResult.mode;
                    if (i5 >= i2) {
                        defaultResult.outcome = 1;
                        return defaultResult;
                    }
                    defaultResult.outcome = -1;
                    return defaultResult;
                }
        }
    }

    @Override
    public final String getOptionalId() {
        return null;
    }

    @Override
    public final int getFlags(Context context, String str) {
        return ValueLookup.getFlags(context, str);
    }

    @Override
    public final boolean installDexFiles(ClassLoader classLoader, File file, File file2, boolean z) {
        switch (this.kind) {
            case 7:
                return ElementFilter.installDexes(classLoader, file, file2, z, new PlatformHelper(6), "zip", new AppHelper(6));
            case 8:
                return installZipExtraDexes(classLoader, file, file2, z);
            default:
                return ElementFilter.installDexes(classLoader, file, file2, z, new AppHelper(7), "path", new AppHelper(9));
        }
    }

    @Override
    public final void logEvent(long j, String str) {
    }

    @Override
    public final int getCheckMode(Context context, String str, boolean z) {
        return ValueLookup.getCheckMode(context, str, z);
    }

    @Override
    public final void installNativeLibraries(ClassLoader classLoader, HashSet hashSet) {
        switch (this.kind) {
            case 7:
                ElementFilter.installLibraries(classLoader, hashSet);
                return;
            case 8:
                installNativeLibraryDirectories(classLoader, hashSet, new ElementFilter(8));
                return;
            default:
                installNativeLibraryDirectories(classLoader, hashSet, new PlatformHelper(9));
                return;
        }
    }

    @Override
    public final Object createCollection() {
        switch (this.kind) {
            case 21:
                return new TreeSet();
            case 22:
                return new ArrayList();
            default:
                return new TreeMap();
        }
    }

    /**
     * Clears the 0x0C bits of the view's private mViewFlags and then ORs in the whole mask, so
     * mask bits outside 0x0C are set too. For example, flags 0x0D with mask 0x04 become 0x05.
     */
    public void setViewFlags(View view, int mask) {
        if (!viewFlagsFieldFetched) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                // setAccessible is needed to read and write a non-public field; a later
                // IllegalAccessException is ignored.
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsFieldFetched = true;
        }
        if (viewFlagsField != null) {
            try {
                int current = viewFlagsField.getInt(view);
                viewFlagsField.setInt(view, (current & ~0x0000000C) | mask);
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    public PlatformHelper(ListenerUtil listenerUtil) {
        // Only the kind, 13, is kept.
        this(13);
    }

    public PlatformHelper(Object obj) {
        this(12);
    }
}
