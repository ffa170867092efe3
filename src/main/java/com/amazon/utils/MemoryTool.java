package com.amazon.utils;

/**
 * The device's total memory in kB, read from /proc/meminfo by a TotalMemoryThread.
 */
public final class MemoryTool {
    long totalMemory;

    private MemoryTool() {
    }

    /**
     * 0 when /proc/meminfo cannot be read.
     */
    public static long getTotalMemory() {
        MemoryTool tool = new MemoryTool();
        TotalMemoryThread thread = new TotalMemoryThread(tool, "MemoryTool");
        thread.start();
        try {
            thread.join(1000L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return tool.totalMemory;
    }
}
