// Stand-in for Minecraft's loot parameters: only the level is read.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.*;

public record LootParams(ServerLevel level) {

    public static class Builder {

        private final ServerLevel level;
        public Builder(ServerLevel level) { this.level = level; }
        public Builder withParameter(String key, Object value) { return this; }
        public LootParams create(String paramSet) { return new LootParams(level); }
    }
}
