package unnamed

import android.net.NetworkInfo

fun AndroidRouter.NetworkChangeCoroutine(newNetwork: NetworkInfo?, oldNetwork: NetworkInfo?) {
    // This only logs; start() stops the router before it starts it again.
    if (isRunning()) {
        AppLogger.forest.d("Disabled router on network type change (old network: ${oldNetwork?.typeName ?: "NONE"})")
    }

    // This is set before start() is called. A null network is logged as NONE.
    currentNetwork = newNetwork

    if (start()) {
        AppLogger.forest.d("Enabled router on network type change (new network: %s)", newNetwork?.typeName ?: "NONE")
    }
}
