// Stand-in for Luban 1.1.x (top.zibin.luban, not served): shrinks a picture by subsampling and JPEG re-encoding.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String path;
        private int ignoreBy = 100;
        private String targetDir;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) { this.path = path; return this; }

        /** Files of at most this many KB are returned unchanged. */
        public Builder ignoreBy(int size) { ignoreBy = size; return this; }

        public Builder setTargetDir(String dir) { targetDir = dir; return this; }

        /** Compresses the picture at path into targetDir (the cache dir when unset) and returns the new file. */
        public File get(String path) throws IOException {
            File src = new File(path);
            if (src.length() <= ignoreBy * 1024L) return src;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            if (opts.outWidth <= 0 || opts.outHeight <= 0) throw new IOException("not a picture: " + path);
            int longSide = Math.max(opts.outWidth, opts.outHeight);
            int sample = 1;
            while (longSide / (sample * 2) >= 1280) sample *= 2;
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = sample;
            // The picture is only subsampled here and never turned by its EXIF orientation, unlike
            // Luban, which rotates a JPEG by that tag before writing it out.
            Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
            if (bitmap == null) throw new IOException("cannot decode " + path);
            File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            OutputStream os = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            } finally {
                os.close();
                bitmap.recycle();
            }
            return out;
        }
    }
}
