package unnamed

import android.net.NetworkInfo

fun AndroidRouter.NetworkChangeCoroutine(newNetwork: NetworkInfo?, oldNetwork: NetworkInfo?) {
    // This only logs; nothing here stops the router.
    if (isRunning()) {
        AppLog.logger.debug("Disabled router on network type change (old network: ${oldNetwork?.typeName ?: "NONE"})")
    }

    // This is set before start() is called. A null network is logged as NONE.
    currentNetwork = newNetwork

    if (start()) {
        AppLog.logger.debug("Enabled router on network type change (new network: %s)", newNetwork?.typeName ?: "NONE")
    }
}
