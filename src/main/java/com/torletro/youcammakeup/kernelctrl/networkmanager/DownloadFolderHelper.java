/*
 * Builds the on-device paths that downloads are written to and unpacked in, all under
 * ZipDownloader's zip folder or the app's files folder. It only builds paths and creates no
 * folders; ZipDownloader.start creates a download's parent folder when it starts it.
 */
package com.torletro.youcammakeup.kernelctrl.networkmanager;

import com.torletro.youcammakeup.AppContext;
import com.torletro.youcammakeup.database.ymk.look.DatabaseResult;

import java.io.File;
import java.net.URI;

/**
 * Where downloaded content is kept on this device.
 */
public final class DownloadFolderHelper {

    private DownloadFolderHelper() {
    }

    /**
     * The file a download is kept in: its URL path under the zip folder, so downloads of different
     * URLs never share a file.
     */
    public static String getLocalPath(String url) {
        final URI uri = URI.create(url);
        // Host, an explicit port and the path are joined into one relative name, so the file sits
        // in subfolders that mirror the URL's path; a port of -1 means none was given and adds
        // nothing.
        String name = uri.getHost() + (uri.getPort() == -1 ? "" : ":" + uri.getPort()) + uri.getPath();
        if (uri.getRawQuery() != null) {
            // Percent signs are escaped before slashes so the query stays a single file name: the
            // query a/b%c becomes a%25 first, giving a/b%25c, then a%2Fb%25c; the other order
            // would turn %2F into %252F.
            name += "?" + uri.getRawQuery().replace("%", "%25").replace("/", "%2F");
        }
        return new File(ZipDownloader.getZipFolder(), name).getAbsolutePath();
    }

    /**
     * The folder the id system components are unzipped in, one folder per component id.
     */
    public static File getComponentFolder() {
        return new File(AppContext.getFilesDirPath(), "mcsdk/component");
    }

    /**
     * The folder a look's zip is put in before it is installed.
     */
    public static String getLookFolder(DatabaseResult look) {
        return new File(ZipDownloader.getZipFolder(), "look/" + look.getGuid()).getAbsolutePath();
    }
}
