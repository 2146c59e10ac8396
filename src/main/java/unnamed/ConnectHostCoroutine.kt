/*
 * Resolves an SMB host and lists its shares, returning either that listing or an SmbFailure that
 * wraps the cause. A malformed host name is turned into a failure too.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.InetAddress
import java.net.MalformedURLException
import java.net.UnknownHostException
import jcifs.CIFSException
import jcifs.smb.SmbFile

suspend fun SmbChildLoader.connectHost(hostName: String): Any {
    AppLogger.forest.i("host name = '%s'", hostName)
    // Without a session there is no context to build the SmbFile from, so the call fails early.
    val session = smbSession ?: return SmbFailure(IllegalStateException("SMB is not initialized"))

    return try {
        val name = "smb://$hostName"

        // The SmbFile is built on the IO dispatcher.
        val file = withContext(Dispatchers.IO) {
            SmbFile(name, session.context)
        }

        AppLogger.forest.i("file = %s", file)
        // A host that can't be resolved yields null here and falls through to the "address not
        // found" failure instead of throwing.
        val address: InetAddress? = try {
            file.locator.address.toInetAddress()
        } catch (e: UnknownHostException) {
            AppLogger.forest.e(e)
            null
        } catch (e: CIFSException) {
            AppLogger.forest.e(e)
            null
        }

        if (address != null) {
            // A null share listing gives the same failure as an unresolved address.
            return listServerShares(file, address) ?: SmbFailure(IllegalStateException("SMB address not found"))
        }

        SmbFailure(IllegalStateException("SMB address not found"))
    } catch (e: MalformedURLException) {
        SmbFailure(e)
    }
}
