// Stand-in for OkGo 3.x (not served): a transfer progress snapshot.
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    /** -1 when the length is unknown. */
    public long totalSize;
    public float fraction;
}
