package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.InetAddress
import java.net.MalformedURLException
import java.net.UnknownHostException

suspend fun SmbBrowser.connectHost(hostName: String): Result<Exception, SmbChildSource> {
    logger.logInfo("host name = '%s'", hostName)
    // Without a session this fails at once, before any network work.
    val session = smbSession ?: return Failure(SmbMessageError("SMB is not initialized"))

    return try {
        val name = "smb://$hostName"

        val file = withContext(Dispatchers.IO) {
            SmbFile(name, session.context)
        }

        logger.logInfo("file = %s", file)
        // An unknown host or SMB error becomes a null address, reported as "SMB address not
        // found".
        val address: InetAddress? = try {
            file.context.transport().inetAddress()
        } catch (e: UnknownHostException) {
            logger.logError(e)
            null
        } catch (e: SmbException) {
            logger.logError(e)
            null
        }

        if (address != null) {
            // A null share list maps to the same failure.
            return listServerShares(file, address) ?: Failure(SmbMessageError("SMB address not found"))
        }

        Failure(SmbMessageError("SMB address not found"))
    } catch (e: MalformedURLException) {
        Failure(e)
    }
}
