// Stand-in for ViseLog 1.1.x (com.vise.xiaoyaoyou:viselog, not served): a sink that ViseLog writes to once planted.
package com.vise.log.inner;

public abstract class Tree {
    public abstract void log(int priority, String tag, String msg);
}
