// Stand-in for Minecraft's level; what the game would show is kept in lists.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.border.*;
import net.minecraft.world.phys.*;

public abstract class Level {

    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    protected final RandomSource random;
    protected long gameTime;
    private final WorldBorder worldBorder = new WorldBorder();
    public final List<ParticleOptions> particles = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<Vec3> explosions = new ArrayList<>();
    public final List<Map.Entry<Integer, BlockPos>> levelEvents = new ArrayList<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<ItemStack> drops = new ArrayList<>();

    public enum ExplosionInteraction { MOB }
    protected record ScheduledTick(BlockPos pos, Block block, long due) {}

    protected Level(long seed) { random = new RandomSource(seed); }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    /**
     * Ignores flags and always returns true; Minecraft's setBlock uses flags for updates and
     * returns false if nothing changed.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos.immutable(), state);
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }
    public boolean isEmptyBlock(BlockPos pos) { return getBlockState(pos).isAir(); }
    /**
     * Fixed height range here; Minecraft takes it from the dimension type.
     */
    public boolean isInValidBounds(BlockPos pos) { return pos.getY() >= -64 && pos.getY() <= 319 && Math.abs(pos.getX()) < 30000000 && Math.abs(pos.getZ()) < 30000000; }
    public WorldBorder getWorldBorder() { return worldBorder; }
    public RandomSource getRandom() { return random; }

    public void scheduleTick(BlockPos pos, Block block, int delay) {
        if (scheduledTicks.stream().noneMatch(tick -> tick.pos().equals(pos) && tick.block() == block)) scheduledTicks.add(new ScheduledTick(pos.immutable(), block, gameTime + delay));
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
    /**
     * Only records the centre; Minecraft's explode also damages blocks and entities within the
     * radius.
     */
    public void explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) { explosions.add(new Vec3(x, y, z)); }
    public void levelEvent(int type, BlockPos pos, int data) { levelEvents.add(Map.entry(type, pos.immutable())); }
}
