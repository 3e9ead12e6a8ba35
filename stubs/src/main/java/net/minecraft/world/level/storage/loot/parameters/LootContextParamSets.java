// Stand-in for Minecraft's loot parameter sets.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {

    /**
     * A plain name, where Minecraft uses a parameter-set object.
     */
    public static final String COMMAND = "command";
}
