package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.InetAddress
import java.net.MalformedURLException
import java.net.UnknownHostException
import java.lang.IllegalStateException as SmbMessageError
import jcifs.CIFSException as SmbException
import jcifs.smb.SmbFile
import unnamed.SmbChildLoader as SmbBrowser
import unnamed.SmbFailure as Failure

suspend fun SmbBrowser.connectHost(hostName: String): Any {
    AppLogger.forest.i("host name = '%s'", hostName)
    // Without a session this fails at once, before any network work.
    val session = smbSession ?: return Failure(SmbMessageError("SMB is not initialized"))

    return try {
        val name = "smb://$hostName"

        val file = withContext(Dispatchers.IO) {
            SmbFile(name, session.context)
        }

        AppLogger.forest.i("file = %s", file)
        // An unknown host or SMB error becomes a null address, reported as "SMB address not
        // found".
        val address: InetAddress? = try {
            file.locator.address.toInetAddress()
        } catch (e: UnknownHostException) {
            AppLogger.forest.e(e)
            null
        } catch (e: SmbException) {
            AppLogger.forest.e(e)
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
