// Stand-in for Minecraft's chat component, shown through the lang files.
package net.minecraft.network.chat;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.*;
import net.minecraft.server.packs.resources.*;

public record Component(String key, ChatFormatting style) {

    private static final Map<String, String> LANGUAGE = new HashMap<>();
    public static Component translatable(String key) { return new Component(key, null); }
    public Component withStyle(ChatFormatting style) { return new Component(key, style); }

    public String getString() {
        synchronized (LANGUAGE) {
            // Always reads en_us; Minecraft uses whichever language is currently loaded.
            if (LANGUAGE.isEmpty()) ResourceManager.load("assets", "lang", Codec.unboundedMap(Codec.STRING, Codec.STRING)).forEach((id, lang) -> {
                if (id.path().equals("en_us")) LANGUAGE.putAll(lang);
            });
        }
        return LANGUAGE.getOrDefault(key, key);
    }
}
