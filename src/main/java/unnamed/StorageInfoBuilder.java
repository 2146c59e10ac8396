/*
 * Mutable holder describing one storage volume: paths, serial number, vendor, label, model,
 * partition number, internal name, media type and file system, all public fields set directly.
 */
package unnamed;

public final class StorageInfoBuilder {
    public String realPath;
    public String mountPath;
    public String serialNumber;
    public String vendor;
    public String label;
    public String model;
    public int partitionNum;
    public String stbInternalName;
    public int mediaType;
    public DeviceType fileSystem;

    @Override
    public final String toString() {
        // The text calls serialNumber sn and fileSystem filesystem, and always ends with uuid=null
        // because the class has no uuid field.
        return "StorageInfo.StorageInfoBuilder(realPath=" + this.realPath + ", mountPath=" + this.mountPath + ", sn=" + this.serialNumber + ", vendor=" + this.vendor + ", label=" + this.label + ", model=" + this.model + ", partitionNum=" + this.partitionNum + ", stbInternalName=" + this.stbInternalName + ", mediaType=" + this.mediaType + ", filesystem=" + this.fileSystem + ", uuid=null)";
    }
}
