package unnamed

import java.net.MalformedURLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jcifs.CIFSException as f30
import java.lang.IllegalStateException as SmbStateException
import unnamed.SmbChildLoader as SmbBrowser
import unnamed.SmbFailure as FailureResult

internal class SmbWorkgroupLister(private val owner: SmbBrowser, private val workgroup: String) {

    suspend operator fun invoke(): Any {
        AppLogger.forest.d("workgroup = '%s'", workgroup)
        val smbContext = owner.smbContext
        // A missing SMB context gives a failure value instead of an exception.
        if (smbContext == null) {
            return FailureResult(SmbStateException("SMB is not initialized"))
        }
        return try {
            val url = "smb://$workgroup"
            val node = withContext(Dispatchers.IO) {
                SmbFileResolver(owner, url)()
            }
            AppLogger.forest.d("smb file: %s, reading a list of servers", node)

            SmbBrowser.listServers(owner, node)
        } catch (e: MalformedURLException) {
            FailureResult(e)
        } catch (e: f30) {
            FailureResult(e)
        }
    }
}
