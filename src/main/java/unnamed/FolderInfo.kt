package unnamed

import com.fasterxml.jackson.annotation.JsonProperty

/** A UPnP container as the portal reads it. */
class FolderInfo(
    @get:JsonProperty("ID") val id: String?,
    @get:JsonProperty("Title") val title: String?,
    @get:JsonProperty("ParentID") val parentId: String?,
)

/** A resource (stream) of a UPnP item; a number that the server doesn't give is null. */
class ResourceInfo(
    @get:JsonProperty("bitrate") val bitrate: Long?,
    @get:JsonProperty("kind") val kind: MediaKind,
    @get:JsonProperty("bitsPerSample") val bitsPerSample: Long?,
    @get:JsonProperty("duration") val duration: String?,
    @get:JsonProperty("sampleFrequency") val sampleFrequency: Long?,
    @get:JsonProperty("size") val size: Long?,
    @get:JsonProperty("url") val value: String?,
)

/** A UPnP item as the portal reads it. */
class FileInfo(
    @get:JsonProperty("ID") val id: String,
    @get:JsonProperty("Title") val title: String,
    @get:JsonProperty("ParentID") val parentId: String,
    @get:JsonProperty("kind") val kind: MediaKind,
    @get:JsonProperty("resources") val resources: List<ResourceInfo>,
)
