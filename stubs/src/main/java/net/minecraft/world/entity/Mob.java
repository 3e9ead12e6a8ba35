// Stand-in for Minecraft's mob.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.*;

public class Mob extends Entity {

    private Player target;
    public Mob(EntityType<?> type) { super(type); }
    public Player getTarget() { return target; }
    public void setTarget(Player target) { this.target = target; }
}
