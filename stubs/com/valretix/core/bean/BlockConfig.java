// Stand-in for the block settings that the Valretix server sends an app: for each of its block
// ids, the channel (type and key) that serves it, with that network's app id and block id; banners
// also get their refresh interval in ms and whether a close button shows.
package com.valretix.core.bean;

import java.util.HashMap;
import java.util.Map;

public class BlockConfig {
    private static final Map<String, BlockConfig> TABLE = new HashMap<>();

    static {
        TABLE.put("2020030212440879843598", new BlockConfig("Splash", "GDT", "gdt-app-1", "gdt-splash-1", 0, false));
        TABLE.put("2020030212452100632895", new BlockConfig("Banner", "GDT_V2", "gdt-app-1", "gdt-banner-1", 30000, true));
    }

    public final String type;
    public final String key;
    public final String thirdAppKey;
    public final String thirdBlockId;
    public final long interval;
    public final boolean showClose;

    public BlockConfig(String type, String key, String thirdAppKey, String thirdBlockId, long interval, boolean showClose) {
        this.type = type;
        this.key = key;
        this.thirdAppKey = thirdAppKey;
        this.thirdBlockId = thirdBlockId;
        this.interval = interval;
        this.showClose = showClose;
    }

    /** The settings of one of the app's blocks, or null when none are set for it. */
    public static BlockConfig get(String ourBlockId) {
        return TABLE.get(ourBlockId);
    }

    public long getInterval() {
        return interval;
    }
}
