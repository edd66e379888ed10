/*
 * Compresses a list of images with Luban on a new background thread and reports the result on the
 * main thread through CompressCallback.
 */
package com.galrelio.util.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * 在后台线程压缩图片，结果回到主线程
 */
public class ImageCompressor {

    public interface CompressCallback {
        void onCompressed(List<File> files);

        void onCompressFailed();
    }

    public static void compress(final Context context, final List<String> paths, final CompressCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<File> files = new ArrayList<>();
                boolean ok = true;
                try {
                    // Files keep the order of paths; the first IOException ends the loop and the
                    // whole batch is reported as failed, so files already compressed are not
                    // passed on.
                    for (String path : paths) files.add(Luban.with(context).get(path));
                } catch (IOException e) {
                    ok = false;
                }
                // A final copy of the flag, because the posted runnable can only capture final
                // locals.
                final boolean success = ok;
                // A Handler on the main looper runs the callback on the UI thread, whichever
                // thread did the compressing.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) callback.onCompressed(files);
                        else callback.onCompressFailed();
                    }
                });
            }
        }).start();
    }
}
