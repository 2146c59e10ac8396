/*
 * Holds the details of one mounted storage volume as read-only fields, all of them nullable except
 * partitionNum and mediaType.
 */
package unnamed

/** A storage volume mounted into the portal's file system (see StorageMountManager). */
class StorageInfo(
    @JvmField val realPath: String?,
    @JvmField val mountPath: String?,
    @JvmField val serialNumber: String?,
    @JvmField val vendor: String?,
    @JvmField val label: String?,
    @JvmField val model: String?,
    @JvmField val partitionNum: Int,
    @JvmField val stbInternalName: String?,
    @JvmField val mediaType: Int,
    @JvmField val filesystem: DeviceType?,
    @JvmField val uuid: String?,
) {
    /**
     * Prints serialNumber under the shorter label sn, and prints each null field as the text null.
     */
    override fun toString() =
        "StorageInfo(realPath=$realPath, mountPath=$mountPath, sn=$serialNumber, vendor=$vendor, label=$label, model=$model, " +
            "partitionNum=$partitionNum, stbInternalName=$stbInternalName, mediaType=$mediaType, filesystem=$filesystem, uuid=$uuid)"
}
