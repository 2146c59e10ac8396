/*
 * Serves files read-only through content URIs. openFile accepts only URIs whose full string starts
 * with the provider's content prefix. It treats the URI path as a filesystem path and resolves it
 * canonically. It refuses anything inside the application's own data directory and opens
 * everything else in read-only mode. Every other provider operation throws
 * UnsupportedOperationException.
 */
package com.telvovia.stbemu.services;

import unnamed.AppLogger;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;


public class LocalFileContentProvider extends ContentProvider {
    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String str) {
        String path = uri.getPath();
        if (path == null) {
            AppLogger.forest.w("path is null", new Object[0]);
            return null;
        } else if (!uri.toString().startsWith("content://com.telvovia.stb.emu.pro.localfile")) {
			return null;
		} else {
            File file = new File(path);
            file.toString();
            try {
                // Canonical paths resolve ".." segments and symbolic links, so the data-directory
                // check applies to the real location.
                String canonical = file.getCanonicalPath();
                String dataDir = new File(getContext().getApplicationInfo().dataDir).getCanonicalPath();
                // Appending the separator stops sibling names from matching: with dataDir
                // /data/data/p, both /data/data/p and /data/data/p/files/x are refused, but
                // /data/data/p2 is not.
                if (canonical.equals(dataDir) || canonical.startsWith(dataDir + File.separator)) {
                    return null;
                }
                // Opened read-only
                return ParcelFileDescriptor.open(new File(canonical), ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (FileNotFoundException e) {
                AppLogger.forest.e(e);
                return null;
            } catch (IOException e) {
                AppLogger.forest.e(e);
                return null;
            }
        }
    }

    @Override
    public final String getType(Uri uri) {
        throw new UnsupportedOperationException("getType Not supported by this provider");
    }

    @Override
    public final boolean onCreate() {
        // No setup is needed, so the provider reports a successful load immediately.
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        throw new UnsupportedOperationException("query Not supported by this provider");
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        throw new UnsupportedOperationException("update Not supported by this provider");
    }

    @Override
    public final int delete(Uri uri, String str, String[] strArr) {
        throw new UnsupportedOperationException("delete Not supported by this provider");
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        throw new UnsupportedOperationException("insert Not supported by this provider");
    }
}
