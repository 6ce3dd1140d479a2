// Stand-in for the Valretix core's channel factory: makes the room whose @IChannel matches.
package com.valretix.plugins.factory;

import com.valretix.common.utils.LogUtil;

public class ChannelFactory {

    /** The rooms that this app ships. */
    private static final String[] ROOMS = {
            "com.valretix.room_gdt.platform.splash.GDTSplash",
            "com.valretix.room_domob.platform.splash.DomobSplash",
            "com.valretix.room_gdt.platform.banner.GDTBanner",
            "com.valretix.room_gdt.platform.banner.GDT2Banner",
            "com.valretix.room_gdt.platform.banner.GDTOldBanner",
            "com.valretix.room_toutiao.platform.feed.TTFeedAdAdapter",
    };

    /** A new room for the channel (type, key), or null when no room serves it. */
    @SuppressWarnings("unchecked")
    public static <T> T create(String type, String key) {
        for (String name : ROOMS) {
            try {
                Class<?> room = Class.forName(name);
                IChannel channel = room.getAnnotation(IChannel.class);
                if (channel.type().equals(type) && channel.key().equals(key)) {
                    return (T) room.getDeclaredConstructor().newInstance();
                }
            } catch (ReflectiveOperationException e) {
                LogUtil.w("Room " + name + " can't be made: " + e);
            }
        }
        return null;
    }
}
