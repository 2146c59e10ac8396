package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import io.reactivex.rxjava3.functions.Action;

/**
 * End of the update download: closes the dialog and installs the APK, through "pm install" as root
 * when the use_root setting is on, else through the system installer.
 */
public final class UpdateInstallAction implements Action {
    public final UpdateInstaller installer;
    public final ProgressDialog progress;
    public final Context context;
    public final String path;

    public UpdateInstallAction(UpdateInstaller installer, ProgressDialog progress, Context context, String path) {
        this.installer = installer;
        this.progress = progress;
        this.context = context;
        this.path = path;
    }

    @Override
    public void run() throws Exception {
        progress.dismiss();
        AppLogger.forest.i("Installing update %s", path);
        boolean useRoot = context.getSharedPreferences("update_settings", Context.MODE_PRIVATE).getBoolean("use_root", false);
        if (useRoot) {
            Runtime.getRuntime().exec(new String[] {"su", "-c", "pm install -r " + path});
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The installer reads the APK through LocalFileContentProvider (authority <package>.localfile).
        Uri apk = new Uri.Builder().scheme("content").authority(context.getPackageName() + ".localfile").path(new File(path).getAbsolutePath()).build();
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
