/*
 * Prepares a PortalWebView to load a portal URI. It records the URI, runs
 * RemoveJsInterfacesCoroutine and configureJsInterfaces on the main thread, and loads the
 * firmware, whose injection list gains FixAjaxInjection when the profile enables it. Each
 * injection's class is built once by reflection and stored in jsInterfaces under its name.
 * callAddJsInterfaces and then runPortal run last, in that order.
 */
package unnamed

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.reflect.InvocationTargetException

suspend fun PortalWebView.injectJsInterfaces(uri: Uri) {
    with(AppLogger.forest) {
        d("initStbModel(%s)", uri)
    }

    currentURL = uri

    withContext(Dispatchers.Main) {
        RemoveJsInterfacesCoroutine(this@injectJsInterfaces)
    }

    loadFirmware()
    with(AppLogger.forest) {
        d("firmware: %s", firmware)
    }

    // The firmware's globalConfig is copied so the ajax-fix injection can be appended without
    // changing the firmware's own list.
    val interfaces = (firmware as Device).globalConfig.toMutableList()
    // add js api for ajax fix
    if (profile.isFixAjax) {
        interfaces.add(FixAjaxInjection())
    }

    with(AppLogger.forest) {
        d("injections interfaces: %s", interfaces)
    }

    withContext(Dispatchers.Main) {
        configureJsInterfaces()
    }

    // inject js api interfaces
    val jsApiComponent = (webViewManager as WebViewManager).jsApiComponent as JsApiComponent

    with(AppLogger.forest) {
        d("==== Injecting JS interfaces ====")
    }

    for (jsInterfaceInjection in interfaces) {
        with(AppLogger.forest) {
            d("Interface %s", jsInterfaceInjection)
        }

        val jsInterfaceName = jsInterfaceInjection.interfaceName()
        val jsInterfaceClass = jsInterfaceInjection.interfaceClass()

        try {
            // Reuse is keyed on the exact runtime class, so an instance of a subclass of
            // jsInterfaceClass is not treated as already created.
            val jsInterfaceOrNull = jsInterfaces.values.firstOrNull {
                it::class.java == jsInterfaceClass
            }

            if (jsInterfaceOrNull != null) {
                with(AppLogger.forest) {
                    d("Interface for class %s already created. Add it with a new name %s", jsInterfaceClass.simpleName, jsInterfaceName)
                }
                // A reused instance only gets the extra name; it is not added to jsApiComponent
                // again, and onInjected is not called again.
                jsInterfaces[jsInterfaceName] = jsInterfaceOrNull
            } else {
                // This requires a public constructor taking ChromaKeyPlayerHolder; reflection
                // failures are logged, and only this injection is skipped.
                val jsInterface = (jsInterfaceClass
                    .getConstructor(ChromaKeyPlayerHolder::class.java)
                    .newInstance(this@injectJsInterfaces) as JsInterface)
                    .also {
                        with(AppLogger.forest) {
                            d("--> %s", it)
                        }
                    }

                (jsApiComponent as JsApiComponentImpl).addInterface(jsInterface)

                jsInterfaces[jsInterfaceName] = jsInterface
                // onInjected runs only for newly created instances, after they are registered
                // under their name.
                jsInterface.onInjected()
            }
        } catch (e: InstantiationException) {
            AppLogger.forest.e(e)
        } catch (e: NoSuchMethodException) {
            AppLogger.forest.e(e)
        } catch (e: IllegalAccessException) {
            AppLogger.forest.e(e)
        } catch (e: InvocationTargetException) {
            AppLogger.forest.e(e)
        }
    }

    // The interfaces are added to the page before it loads.
    withContext(Dispatchers.Main) {
        callAddJsInterfaces(this@injectJsInterfaces)
    }

    // The client is built and assigned on the main thread, then passed with the URI to runPortal.
    val supportml30 = withContext(Dispatchers.Main) {
        WebViewRequestClient(this@injectJsInterfaces).also { webViewClient = it }
    }

    with(AppLogger.forest) {
        d("==== JS interfaces injected ====")
    }

    this@injectJsInterfaces.runPortal(supportml30, uri)
}
