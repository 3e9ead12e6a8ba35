// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.*;

public abstract class Player extends Entity {

    /**
     * The type is null here, where the game's players have the player type.
     */
    protected Player() { super(null); }
}
