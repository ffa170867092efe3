/*
 * Runs as a thread that reads the first line of /proc/meminfo and stores its numeric field in
 * memInfo.totalMemory. The number keeps the file's unit, which is kB for that line. Read or parse
 * failures are only logged, leaving totalMemory unchanged.
 */
package com.amazon.utils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

// 线程，获取内存的相关信息
final class TotalMemoryThread extends Thread {
    private MemoryTool memInfo;

    TotalMemoryThread(MemoryTool memoryTool, String name) {
        super(name);
        this.memInfo = memoryTool;
    }

    @Override
    public final void run() {
        super.run();
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/meminfo"), 4096);
            String readLine = bufferedReader.readLine();
            bufferedReader.close();
            if (readLine != null) {
                // For a line such as "MemTotal: 3882312 kB", index 1 holds the number.
                String[] split = readLine.split("\\s+");
                if (split != null && split.length > 0) {
                    // 记录总内存大小（/proc/meminfo 第一行的数值）
                    memInfo.totalMemory = Long.parseLong(split[1]);
                }
            }
        } catch (NumberFormatException e) {
            DebugLog.logDebug("MemoryTool", "getTotalMemory error");
        } catch (FileNotFoundException e2) {
            DebugLog.logDebug("MemoryTool", "getTotalMemory error");
        } catch (IOException e3) {
            DebugLog.logDebug("MemoryTool", "getTotalMemory error");
        }
    }
}
