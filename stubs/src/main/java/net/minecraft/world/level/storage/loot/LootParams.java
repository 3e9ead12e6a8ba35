// Stand-in for Minecraft's loot parameters.
package net.minecraft.world.level.storage.loot;

import java.util.*;
import net.minecraft.server.level.*;

public record LootParams(ServerLevel level, Map<String, Object> parameters) {

    public static class Builder {

        private final ServerLevel level;
        private final Map<String, Object> parameters = new HashMap<>();
        public Builder(ServerLevel level) { this.level = level; }
        public Builder withParameter(String key, Object value) { parameters.put(key, value); return this; }
        public LootParams create(String paramSet) { return new LootParams(level, parameters); }
    }
}
