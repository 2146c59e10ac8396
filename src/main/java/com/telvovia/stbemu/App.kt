/*
 * Application startup for the emulator. attachBaseContext and onCreate apply the chosen locale,
 * turn on crash-report collection, plant a logging tree, build the dependency graph and publish it
 * globally, then register per-class injectors. After that they choose a cache directory, register
 * activity lifecycle callbacks and schedule a background task. The companion keeps state shared
 * across the process: cachePath and appLocale, where applyLanguage derives appLocale from the
 * stored language setting and updateConfiguration pushes it into a context's resources. Order
 * matters in onCreate: ComponentHolder.component must be set before applyLanguage runs, because
 * applyLanguage reads its settings from there.
 */
package com.telvovia.stbemu

import android.content.Context
import android.os.Environment
import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import com.telvovia.stb.emu.core.ui.impl.dialogs.web.HostNotFoundDialog
import com.telvovia.stbemu.activities.AppSettings
import com.telvovia.stbemu.activities.EditProfileActivity
import com.telvovia.stbemu.activities.FirstStartDialogActivity
import com.telvovia.stbemu.activities.RestoreSettingsActivity
import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity
import com.telvovia.stbemu.keymap.KeymapActivity
import com.telvovia.stbemu.keymap.NewKeymapActivity
import com.telvovia.stbemu.platform.BackgroundJobService
import com.telvovia.stbemu.prefs.fragments.CommonSettingsFragment
import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment
import com.telvovia.stbemu.prefs.fragments.PlayerSettingsFragment
import com.telvovia.stbemu.prefs.fragments.ProfilesFragment
import com.telvovia.stbemu.prefs.fragments.UpdateSettingsFragment
import com.telvovia.stbemu.receiver.BootReceiver
import com.telvovia.stbemu.services.UpdateRecommendationsService
import com.telvovia.stbemu.wizards.CreateProfileStep1Fragment
import com.telvovia.stbemu.wizards.CreateProfileStep2Fragment
import com.telvovia.stbemu.wizards.CreateProfileStep3Fragment
import com.telvovia.stbemu.wizards.CreateProfileWizardActivity
import java.util.Optional
import java.util.Locale
import unnamed.AppComponent
import unnamed.AppComponentBuilder
import unnamed.AppFeature
import unnamed.AppLogger
import unnamed.AppModule
import unnamed.AppServices
import unnamed.AppTask
import unnamed.BackgroundScheduler
import unnamed.BaseApplication
import unnamed.CollectionChecks
import unnamed.ComponentHolder
import unnamed.CoreApp
import unnamed.CrashReporter
import unnamed.DataModule
import unnamed.DirPredicate
import unnamed.DispatchingInjector
import unnamed.DisposableBag
import unnamed.EmptyInjectorMap
import unnamed.InjectorMapBuilder
import unnamed.InjectorOwner
import dagger.Lazy
import dagger.internal.DoubleCheck
import unnamed.LifecycleHandler
import unnamed.LogTree
import unnamed.LoggingTree
import unnamed.PathMapper
import unnamed.ProfileHostFragment
import unnamed.ScreenButtonsFragment
import unnamed.ServiceLocator
import unnamed.TaskSource

/**
 * Acts as the injector owner; appComponent is what it hands out to the classes registered in
 * onCreate.
 */
class App : BaseApplication(), InjectorOwner {
    /**
     * Stays null until onCreate builds it, and also stays null in debuggable builds because
     * onCreate returns early there.
     */
    @JvmField
    var appComponent: DispatchingInjector? = null

    /**
     * Wrapped by DoubleCheck.lazy, so the repository is created on the first get and that one
     * instance is reused afterwards.
     */
    @JvmField
    var settingsRepository: Lazy<*>? = null

    @JvmField
    var lifecycleCallbacks: LifecycleHandler? = null

    /**
     * Holds the handle of the background task scheduled at the end of onCreate.
     */
    @JvmField
    val disposables: DisposableBag = DisposableBag()

    override fun onLowMemory() {
        super.onLowMemory()
        AppLogger.forest.d("System is running low on memory", *arrayOfNulls<Any>(0))
    }

    /**
     * Runs before onCreate, so the locale here is whatever appLocale holds at that point:
     * Locale.getDefault() at class load unless applyLanguage has already changed it.
     */
    public override fun attachBaseContext(base: Context) {
        val locale = appLocale
        locale.toString()
        locale.language
        val resources = base.resources
        val config = resources.configuration
        val metrics = resources.displayMetrics
        Locale.setDefault(locale)
        config.setLocale(locale)
        resources.updateConfiguration(config, metrics)
        base.createConfigurationContext(config)
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        // Debuggable builds skip initialization
        if ((this.applicationInfo.flags.toLong() and 2) != 0L) {
            return
        }
        super.onCreate()

        // Enable crash report collection
        val crashReporter = CoreApp.getInstance().get(CrashReporter::class.java) as CrashReporter?
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        // The synchronized block below sets collection to true, writes that choice to preferences
        // and settles the pending task that waits for collection to be enabled.
        val core = crashReporter.core
        val enabled: Boolean? = true
        val arbiter = core.arbiter
        synchronized(arbiter) {
            // With enabled set to true this branch is always taken, so the manifest value is not
            // consulted and the preference key is stored as true.
            if (enabled != null) {
                arbiter.setInManifest = false
            }
            val collectionEnabled: Boolean? = if (enabled != null) {
                enabled
            } else {
                val app = arbiter.app
                app.checkNotDeleted()
                arbiter.readManifestValue(app.applicationContext)
            }
            arbiter.collectionEnabled = collectionEnabled
            val editor = arbiter.preferences.edit()
            if (enabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", true)
            } else {
                editor.remove("firebase_crashlytics_collection_enabled")
            }
            editor.apply()
            // When collection is enabled, the pending task is completed only once, guarded by
            // taskResolved; when it is disabled after having been resolved, a fresh unresolved
            // task replaces it so that later waiters block again.
            synchronized(arbiter.taskLock) {
                if (arbiter.isCollectionEnabled()) {
                    if (!arbiter.taskResolved) {
                        arbiter.enabledTask.trySetResult(null)
                        arbiter.taskResolved = true
                    }
                } else if (arbiter.taskResolved) {
                    arbiter.enabledTask = TaskSource()
                    arbiter.taskResolved = false
                }
            }
        }
        AppFeature.logger
        (CoreApp.getInstance().get(AppFeature::class.java) as AppFeature).start()

        // The tree is planted before the component is built, so logging from the rest of startup
        // reaches it.
        plantLoggingTree()
        val startedAt = System.currentTimeMillis()

        val builder = AppComponentBuilder()
        builder.application = this
        builder.context = this
        val component = AppComponent(AppModule(3), DataModule(), builder.application as Context)
        // The map is sized for 23 entries, one for each put below.
        CollectionChecks.checkNonNegative(23, "expectedSize")
        val injectors = InjectorMapBuilder(23)
        injectors.put(UpdateRecommendationsService::class.java, component.updateRecommendationsServiceInjectorProvider)
        injectors.put(AppSettings::class.java, component.appSettingsInjectorProvider)
        injectors.put(SaveRestoreSettingsActivity::class.java, component.saveRestoreSettingsActivityInjectorProvider)
        injectors.put(RestoreSettingsActivity::class.java, component.restoreSettingsActivityInjectorProvider)
        injectors.put(MagPreferencesFragment::class.java, component.magPreferencesFragmentInjectorProvider)
        injectors.put(CommonSettingsFragment::class.java, component.commonSettingsFragmentInjectorProvider)
        injectors.put(EditProfileActivity::class.java, component.editProfileActivityInjectorProvider)
        injectors.put(ProfilesFragment::class.java, component.profilesFragmentInjectorProvider)
        injectors.put(ProfileHostFragment::class.java, component.profileHostFragmentInjectorProvider)
        injectors.put(UpdateSettingsFragment::class.java, component.updateSettingsFragmentInjectorProvider)
        injectors.put(PlayerSettingsFragment::class.java, component.playerSettingsFragmentInjectorProvider)
        injectors.put(ScreenButtonsFragment::class.java, component.screenButtonsFragmentInjectorProvider)
        injectors.put(NewKeymapActivity::class.java, component.newKeymapActivityInjectorProvider)
        injectors.put(FirstStartDialogActivity::class.java, component.firstStartDialogActivityInjectorProvider)
        injectors.put(BootReceiver::class.java, component.bootReceiverInjectorProvider)
        injectors.put(BackgroundJobService::class.java, component.backgroundJobServiceInjectorProvider)
        injectors.put(KeymapActivity::class.java, component.keymapActivityInjectorProvider)
        injectors.put(CreateProfileWizardActivity::class.java, component.createProfileWizardActivityInjectorProvider)
        injectors.put(CreateProfileStep1Fragment::class.java, component.createProfileStep1FragmentInjectorProvider)
        injectors.put(CreateProfileStep2Fragment::class.java, component.createProfileStep2FragmentInjectorProvider)
        injectors.put(CreateProfileStep3Fragment::class.java, component.createProfileStep3FragmentInjectorProvider)
        injectors.put(HostNotFoundDialog::class.java, component.hostNotFoundDialogInjectorProvider)
        injectors.put(ActivityQuickMenu::class.java, component.activityQuickMenuInjectorProvider)
        val injectorMap = injectors.build()
        val emptyMap = EmptyInjectorMap.instance()
        // Classes are looked up in the built map; the second map is empty, so only the 23
        // registered classes can be injected.
        this.appComponent = DispatchingInjector(injectorMap, emptyMap)
        DoubleCheck.lazy(component.warmupProvider)
        settingsRepository = DoubleCheck.lazy(component.settingsRepositoryProvider)
        lifecycleCallbacks = component.lifecycleCallbacksProvider.get()
        // This must come before applyLanguage, which reads the settings provider through
        // ComponentHolder.component.
        ComponentHolder.component = component
        ServiceLocator.services = AppServices(this, component)

        applyLanguage(this.baseContext)

        // The first choice is the external cache directory; any exception is logged and leaves
        // cachePath null so the fallbacks below run.
        cachePath = try {
            Optional.ofNullable(this.externalCacheDir)
                .filter(DirPredicate(1)).map(PathMapper(18))
                .orElse(null) as String?
        } catch (e: Exception) {
            AppLogger.error(e)
            null
        }

        // Fallback order is the internal cache directory, then the download cache directory;
        // cachePath stays null only if all three fail.
        if (cachePath == null) {
            try {
                cachePath = Optional.ofNullable(this.cacheDir)
                    .filter(DirPredicate(2)).map(PathMapper(19))
                    .orElse(null) as String?
                if (cachePath == null) throw IllegalStateException("Private cache directory unavailable")
            } catch (e: Exception) {
                try {
                    cachePath = Optional.ofNullable(Environment.getDownloadCacheDirectory())
                        .filter(DirPredicate(3)).map(PathMapper(20))
                        .orElse(null) as String?
                } catch (e2: Exception) {
                    AppLogger.error(e2)
                    cachePath = null
                }
            }
        }

        // The lifecycleCallbacks registered here are the instance fetched from the component
        // earlier in onCreate.
        this.registerActivityLifecycleCallbacks(lifecycleCallbacks)

        disposables.add(BackgroundScheduler.shared.schedule(AppTask(this, 26)))

        val duration = System.currentTimeMillis() - startedAt
    }


    companion object {
        @JvmField
        var cachePath: String? = null

        @JvmField
        var appLocale: Locale = Locale.getDefault()

        /**
         * Adds a LoggingTree to the shared list and rebuilds the array snapshot under the same
         * lock, so readers can iterate the array without locking.
         */
        @JvmStatic
        fun plantLoggingTree() {
            val tree = LoggingTree()
            val forest = AppLogger.forest
            require(tree !== forest) { "Cannot plant Timber into itself." }
            val trees = AppLogger.trees
            synchronized(trees) {
                trees.add(tree)
                AppLogger.treeArray = trees.toArray(arrayOfNulls<LogTree>(0))
            }
        }

        /**
         * The mapping is checked in order, so "zh-TW" must come before the "zh" prefix test or it
         * would become simplified Chinese. For example, "zh-HK" becomes Locale.CHINA, "bn-BD"
         * becomes bn_IN and "en-US" becomes Locale("en"). An empty setting leaves appLocale
         * unchanged and only reapplies it.
         */
        @JvmStatic
        fun applyLanguage(context: Context) {
            val lang = ComponentHolder.component.settingsRepositoryProvider.get()
                .settings.getAppLanguage()
            if (lang.isNotEmpty()) {
                val newLocale: Locale = when {
                    "zh-TW" == lang -> Locale.TRADITIONAL_CHINESE
                    lang.startsWith("zh") -> Locale.CHINA // default Chinese
                    "pt-BR" == lang -> Locale("pt", "BR")
                    "bn-IN" == lang || lang.startsWith("bn") -> Locale("bn", "IN")
                    else -> {
                        // Only the part before the first dash is kept, so "fr-CA" becomes
                        // Locale("fr").
                        val langWithoutISO = if (lang.contains("-")) lang.substring(
                            0,
                            lang.indexOf('-')
                        ) else
                            lang
                        Locale(langWithoutISO)
                    }
                }
                // The setting "default" produces a locale whose language is "default", and that is
                // replaced by the device default.
                appLocale = if (("default" == newLocale.language)) Locale.getDefault() else newLocale
            }

            appLocale.toString()
            appLocale.language

            // The locale is applied whether or not the setting changed it.
            updateConfiguration(context)
        }

        /** Applies the app locale to the context's resources. */
        @JvmStatic
        fun updateConfiguration(context: Context) {
            context.resources.also {
                val config = it.configuration
                val metrics = it.displayMetrics
                val `locale` = appLocale
                Locale.setDefault(`locale`)
                config.setLocale(`locale`)
                it.updateConfiguration(config, metrics)
                context.createConfigurationContext(config)
            }
        }
    }
}
