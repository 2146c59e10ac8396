package unnamed;

import io.reactivex.rxjava3.functions.Function;

/**
 * Steps of the update download: kind 0 maps the update to its download URL, kind 1 downloads that
 * URL to the installer's APK path.
 */
public final class UpdateInstallerFunction implements Function<Object, Object> {
    public final UpdateInstaller installer;
    public final int kind;

    public UpdateInstallerFunction(UpdateInstaller installer, int kind) {
        this.installer = installer;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) throws Throwable {
        if (kind == 0) {
            return installer.updateStore.downloadUrl((AppUpdate) value);
        }
        return installer.downloader.download((String) value, installer.getApkPath());
    }
}
