/*
 * Android Service that hosts a UpnpService: onCreate builds it from the configuration and starts
 * it on an IO coroutine, and onBind gives clients the binder. onDestroy cancels that scope, then,
 * while holding the service's lock, unregisters the router's network receiver and runs the rest of
 * the shutdown on a new thread.
 */
package com.telvovia.stbemu.features.network.upnp.impl.android

import unnamed.AppLogger
import android.app.Service
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.AndroidRouter
import unnamed.UpnpBinder
import unnamed.UpnpService
import unnamed.AndroidUpnpServiceConfiguration

class AndroidUpnpServiceImpl : Service() {

    val binder = UpnpBinder(this)
    val scope = CoroutineScope(Dispatchers.IO)
    val configuration = AndroidUpnpServiceConfiguration(0)

    init {
        // This runs at construction, so the SAX driver system property is already set when
        // onCreate creates the UpnpService.
        System.setProperty("org.xml.sax.driver", "org.xmlpull.v1.sax2.Driver")
    }

    lateinit var upnpService: UpnpService

    companion object {
        const val NO_FLAGS = 0
    }

    override fun onBind(intent: Intent) = binder

    override fun onCreate() {
        AppLogger.forest.i("create UPNP service")
        super.onCreate()
        upnpService = UpnpService(this, configuration)
        scope.launch(Dispatchers.IO) { upnpService.startup() }
    }

    override fun onDestroy() {
        AppLogger.forest.i("upnp: onDestroy()")
        scope.cancel()
        val service = upnpService
        synchronized(service) {
            AppLogger.forest.i("upnp: shutdown")
            // The cast assumes the service's router is an AndroidRouter; any other router type
            // throws ClassCastException here.
            val router = service.router as AndroidRouter
            val receiver = router.networkReceiver
            if (receiver != null) {
                router.context.unregisterReceiver(receiver)
                router.networkReceiver = null
            }
            // The remaining shutdown runs on its own thread
            Thread { service.shutdownServices() }.start()
        }

        super.onDestroy()
    }

}
