/*
 * Disk description whose constructor fills in defaults chosen by a bitmask, rejects null strings
 * and stores every value in final fields. The annotated getters expose each field to Jackson under
 * a JSON name, and two of those names differ from the field names.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Disk info model.
 */
public final class DiskInfo implements PageJsonModel {

    /**
     * Sizes are kept as strings, and the default for a free size is "0".
     */
    public final String freeSize;

    public final int fileSystem;

    /**
     * Has no constructor parameter; the constructor always stores 0, so every instance serializes
     * isReadOnly as 0.
     */
    public final int readOnlyFlag;

    public final String label;

    public final int mediaType;

    public final String model;

    public final String mountPath;

    public final int partitionNum;

    public final String size;

    public final String sn;

    public final String vendor;

    /**
     * Each set bit of {@code defaults} replaces the matching argument with its default value;
     * bit 0x200 makes the serial number empty, otherwise it is null.
     */
    public DiskInfo(String freeSize,
                    int fileSystem,
                    String label,
                    int mediaType,
                    String model,
                    String mountPath,
                    int partitionNum,
                    String size,
                    String vendor,
                    int defaults) {
        // Each bit is tested on its own, so flags combine: defaults = 0x108 replaces label with "-
        // unknown device-" and size with "0".
        if ((defaults & 1) != 0) {
            freeSize = "0";
        }
        if ((defaults & 2) != 0) {
            fileSystem = 0;
        }
        if ((defaults & 8) != 0) {
            label = "- unknown device-";
        }
        if ((defaults & 0x10) != 0) {
            mediaType = 0;
        }
        String sn = "";
        if ((defaults & 0x20) != 0) {
            model = "";
        }
        if ((defaults & 0x40) != 0) {
            mountPath = "";
        }
        if ((defaults & 0x80) != 0) {
            partitionNum = 0;
        }
        if ((defaults & 0x100) != 0) {
            size = "0";
        }
        if ((defaults & 0x200) == 0) {
            sn = null;
        }
        if ((defaults & 0x400) != 0) {
            vendor = "Unknown";
        }
        // The null checks run after the defaults, so a null argument whose bit is set is replaced
        // first. For example, a null vendor passes when bit 0x400 is set, but the same null
        // without that bit makes the check throw.
        Intrinsics.checkNotNullParameter(freeSize, "freeSize");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(mountPath, "mountPath");
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(sn, "sn");
        Intrinsics.checkNotNullParameter(vendor, "vendor");

        this.freeSize = freeSize;
        this.fileSystem = fileSystem;
        this.readOnlyFlag = 0;
        this.label = label;
        this.mediaType = mediaType;
        this.model = model;
        this.mountPath = mountPath;
        this.partitionNum = partitionNum;
        this.size = size;
        this.sn = sn;
        this.vendor = vendor;
    }


    @JsonProperty("freeSize")
    public String getFreeSize() {
        return freeSize;
    }

    /**
     * Serialized as "fsType", not under the field name.
     */
    @JsonProperty("fsType")
    public int getFileSystem() {
        return fileSystem;
    }

    /**
     * Serialized as "isReadOnly" with an int value rather than a boolean.
     */
    @JsonProperty("isReadOnly")
    public int isReadOnly() {
        return readOnlyFlag;
    }

    @JsonProperty("label")
    public String getLabel() {
        return label;
    }

    @JsonProperty("mediaType")
    public int getMediaType() {
        return mediaType;
    }

    @JsonProperty("model")
    public String getModel() {
        return model;
    }

    @JsonProperty("mountPath")
    public String getMountPath() {
        return mountPath;
    }

    @JsonProperty("partitionNum")
    public int getPartitionNum() {
        return partitionNum;
    }

    /**
     * Like freeSize, this is a string, and its default under bit 0x100 is "0".
     */
    @JsonProperty("size")
    public String getSize() {
        return size;
    }

    @JsonProperty("sn")
    public String getSn() {
        return sn;
    }

    @JsonProperty("vendor")
    public String getVendor() {
        return vendor;
    }
}
