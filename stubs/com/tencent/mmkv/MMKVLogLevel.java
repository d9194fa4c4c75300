/*
 * Stand-in for Tencent's MMKV (see MMKV.java): its log levels.
 */
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
