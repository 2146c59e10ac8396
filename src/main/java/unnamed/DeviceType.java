package unnamed;

/** File system types of a mounted storage device, by the name the mount table gives. */
public enum DeviceType {
    VFAT("vfat"),
    EXFAT("exfat"),
    NTFS("ntfs"),
    FUSEBLK("fuseblk"),
    EXT2("ext2"),
    EXT3("ext3"),
    EXT4("ext4"),
    SDCARDFS("sdcardfs"),
    FUSE("fuse"),
    UNKNOWN("unknown");

    private final String typeName;

    DeviceType(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
