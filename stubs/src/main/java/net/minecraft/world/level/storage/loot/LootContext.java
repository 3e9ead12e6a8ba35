// Stand-in for Minecraft's loot context.
package net.minecraft.world.level.storage.loot;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;

public record LootContext(LootParams params) {

    public RandomSource getRandom() { return params.level().getRandom(); }

    public static class Builder {

        private final LootParams params;
        public Builder(LootParams params) { this.params = params; }
        /**
         * The sequence is ignored, while Minecraft draws from it.
         */
        public LootContext create(Optional<Identifier> randomSequence) { return new LootContext(params); }
    }
}
