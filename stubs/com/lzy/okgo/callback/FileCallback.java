// Stand-in for OkGo 3.x (not served): saves the response body to destDir/destName, reporting downloadProgress
// on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destDir;
    private final String destName;

    public FileCallback(String destFileDir, String destFileName) {
        destDir = destFileDir;
        destName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(destDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new java.io.IOException("cannot create " + dir);
        // A null destName is not filled in here, unlike OkGo, which names the file from the
        // response.
        File file = new File(dir, destName);
        long total = response.body().contentLength(), done = 0, last = 0;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                if (System.currentTimeMillis() - last >= 300) {
                    last = System.currentTimeMillis();
                    postProgress(done, total);
                }
            }
        }
        postProgress(done, total);
        return file;
    }

    private void postProgress(long done, long total) {
        // Only sizes and fraction are set, unlike OkGo, which also reports speed.
        final Progress p = new Progress();
        p.currentSize = done;
        p.totalSize = total;
        p.fraction = total > 0 ? (float) done / total : 0;
        OkGo.getInstance().getDelivery().post(() -> downloadProgress(p));
    }
}
