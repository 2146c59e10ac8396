package unnamed

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.net.InetAddress

/** Names in SMB URLs end with "/" and may be percent-encoded; this gives the plain name. */
object NameDecoder {
    @JvmStatic
    fun decode(name: String): String {
        val plain = name.removePrefix("smb://").trimEnd('/')
        return java.net.URLDecoder.decode(plain.substringAfterLast('/').replace("+", "%2B"), "UTF-8")
    }
}

class HostName(@get:JsonProperty("name") val name: String)
class HostNameList(@get:JsonProperty("hosts") val hosts: List<HostName>)
class WorkgroupEntry(@get:JsonProperty("name") val name: String)
class WorkgroupList(@get:JsonProperty("workgroups") val workgroups: List<WorkgroupEntry>)
class ServerShareEntry(@get:JsonProperty("name") val name: String)

/** The shares of one server and the address it was reached at. */
class ServerShareList(val address: InetAddress, val shares: List<ServerShareEntry>)

/** Portal arguments of a share listing (the host to list) or of a storage folder's listing (its path). */
@JsonIgnoreProperties(ignoreUnknown = true)
class ListingArguments @JsonCreator constructor(@JsonProperty("path") @JvmField val path: String) : CommandArg

/** Portal arguments of a host connection. */
@JsonIgnoreProperties(ignoreUnknown = true)
class ShareArguments @JsonCreator constructor(@JsonProperty("host") @JvmField val host: String) : CommandArg

/** Portal arguments of a workgroup's server listing. */
@JsonIgnoreProperties(ignoreUnknown = true)
class WorkgroupArguments @JsonCreator constructor(@JsonProperty("workgroup") @JvmField val workgroup: String) : CommandArg

/**
 * Portal arguments of a folder's listing: the SMB host, the share, then folder names, or the UPnP
 * server's name, then folder titles; flags 1 folders, 2 files, both when not given.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class PathListingArguments @JsonCreator constructor(
    @JsonProperty("path") @JvmField val path: Array<String>,
    @JsonProperty("flags") flags: Int?,
) : CommandArg {
    @JvmField
    val flags: Int = flags ?: 3
}

/** Answer to a portal call: errCode 0 and the result, or -1 and an error text. */
class BridgeResult(
    @get:JsonProperty("errCode") val errorCode: Int,
    @get:JsonProperty("errMsg") val errorMessage: String?,
    @get:JsonProperty("result") val result: Any?,
)

/** Answer to the portal's share listing: errorCode 0 or -1, the item type, an error text or the names. */
class ListingResult(
    @get:JsonProperty("errCode") val errorCode: Int,
    @get:JsonProperty("type") val type: Int,
    @get:JsonProperty("errMsg") val errorMessage: String?,
    @get:JsonProperty("result") val items: List<String>?,
)

/** Answer to the portal's host connection: the server's shares, or an error text and code. */
class ConnectResult(
    @get:JsonProperty("result") val serverShareConfig: ServerShareConfig? = null,
    @get:JsonProperty("errMsg") val errorMessage: String? = null,
    @get:JsonProperty("errCode") val errorCode: Int = 0,
)

/** A file or directory of an SMB share or a mounted storage as the portal reads it. */
class SmbFileEntry(
    @get:JsonProperty("name") val name: String,
    @get:JsonProperty("path") val path: String,
    @get:JsonProperty("size") val size: Long,
    @get:JsonProperty("isDir") val isDirectory: Boolean,
)

/** Files and directories of one SMB directory. */
class DirectoryListing(val files: List<jcifs.smb.SmbFile?>, val directories: List<jcifs.smb.SmbFile?>)
