// Stand-in for Minecraft's loot parameter keys.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParams {

    /**
     * A plain name, where Minecraft uses a typed key.
     */
    public static final String ORIGIN = "origin";
}
