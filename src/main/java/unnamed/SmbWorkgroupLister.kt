package unnamed

import java.net.MalformedURLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jcifs.CIFSException

internal class SmbWorkgroupLister(private val owner: SmbChildLoader, private val workgroup: String) {

    suspend operator fun invoke(): Any {
        AppLogger.forest.d("workgroup = '%s'", workgroup)
        val smbContext = owner.smbContext
        // A missing SMB context gives a failure value instead of an exception.
        if (smbContext == null) {
            return SmbFailure(IllegalStateException("SMB is not initialized"))
        }
        return try {
            val url = "smb://$workgroup"
            val node = withContext(Dispatchers.IO) {
                SmbFileResolver(owner, url)()
            }
            AppLogger.forest.d("smb file: %s, reading a list of servers", node)

            SmbChildLoader.listServers(owner, node)
        } catch (e: MalformedURLException) {
            SmbFailure(e)
        } catch (e: CIFSException) {
            SmbFailure(e)
        }
    }
}
