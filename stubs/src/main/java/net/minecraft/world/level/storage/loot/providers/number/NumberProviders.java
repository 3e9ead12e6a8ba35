// Stand-in for Minecraft's number providers, the plain subset.
package net.minecraft.world.level.storage.loot.providers.number;

import com.mojang.serialization.*;

public class NumberProviders {

    public static final Codec<NumberProvider> CODEC = json -> {
        if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isNumber()) throw new IllegalStateException("Not a number: " + json);
        // Plain numbers only, unlike Minecraft's typed providers.
        return new ConstantValue(json.getAsFloat());
    };
}
