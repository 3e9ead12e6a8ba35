// Stand-in for Minecraft's entity.
package net.minecraft.world.entity;

import com.google.gson.*;
import net.minecraft.core.*;

public class Entity {

    private final EntityType<?> type;
    private double x, y, z;
    public JsonObject data = new JsonObject();
    public Entity(EntityType<?> type) { this.type = type; }
    public EntityType<?> getType() { return type; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public BlockPos blockPosition() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
}
