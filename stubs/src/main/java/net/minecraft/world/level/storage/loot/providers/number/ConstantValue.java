// Stand-in for Minecraft's constant number provider.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.*;

public record ConstantValue(float value) implements NumberProvider {

    @Override
    public float getFloat(LootContext context) { return value; }
}
