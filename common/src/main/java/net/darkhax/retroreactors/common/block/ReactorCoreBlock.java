package net.darkhax.retroreactors.common.block;

import java.util.function.Consumer;

import net.darkhax.bookshelf.common.api.block.ITintedBlock;
import net.darkhax.retroreactors.common.RetroReactors;
import net.darkhax.retroreactors.common.data.reactor.ReactorType;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.color.block.BlockTintSources;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.NonNull;

/**
 * The core steps STABLE, CHARGING, UNSTABLE, CRITICAL through scheduled ticks. After CRITICAL it
 * is replaced by the generated structure, or it is reset to STABLE.
 */
public class ReactorCoreBlock extends Block implements ITintedBlock {

    public ReactorCoreBlock(BlockBehaviour.Properties properties) {

        super(properties);
        // STABLE is the off state. Clicking starts the run-up only from this phase.
        registerDefaultState(stateDefinition.any().setValue(ReactorPhase.PROPERTY, ReactorPhase.STABLE));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {

        builder.add(ReactorPhase.PROPERTY);
    }

    @Override
    protected @NonNull InteractionResult useWithoutItem(@NonNull BlockState stateBefore, @NonNull Level level, @NonNull BlockPos pos, @NonNull Player player, @NonNull BlockHitResult hitResult) {

        // Toggle the reactor when clicked.
        if (player instanceof ServerPlayer sPlayer && level instanceof ServerLevel sLevel) {

            // Only the server changes state. The client still returns SUCCESS, so both sides treat
            // the click as handled.
            final ReactorPhase phase = stateBefore.getValue(ReactorPhase.PROPERTY);

            // If the reactor is off, it can only be turned on if it is valid.
            if (phase == ReactorPhase.STABLE) {

                final ReactorType reactorType = ReactorType.findType(sLevel, pos);
                final Component errorMessage = ReactorType.getReasonNotToGenerate(sLevel, reactorType, pos);

                // If there is no error, we can turn the reactor on.
                if (errorMessage != null) {

                    // A refused start leaves the phase at STABLE and schedules no tick. The player
                    // only sees the reason and smoke.
                    sPlayer.sendOverlayMessage(errorMessage);
                    spawnCoreParticles(sLevel, pos, ParticleTypes.SMOKE, 8);
                }

                else {

                    sPlayer.sendOverlayMessage(RetroReactors.MSG_ONLINE);
                    level.setBlockAndUpdate(pos, stateBefore.setValue(ReactorPhase.PROPERTY, ReactorPhase.CHARGING));
                    // The run-up is 100 ticks CHARGING, 100 ticks UNSTABLE and 20 ticks CRITICAL,
                    // so generation happens 220 ticks after the click.
                    level.scheduleTick(pos, this, 100);
                }
            }

            else {

                // If the reactor is not at a stable phase, it can always be turned off.
                resetReactor(sLevel, stateBefore, pos, false);
                sPlayer.sendOverlayMessage(RetroReactors.MSG_OFFLINE);
            }
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected void tick(BlockState state, @NonNull ServerLevel level, @NonNull BlockPos pos, @NonNull RandomSource random) {

        // Handle the phase progression of the reactor.
        final ReactorPhase currentPhase = state.getValue(ReactorPhase.PROPERTY);

        // A tick still pending after the reactor was switched off lands on STABLE and does
        // nothing.
        if (currentPhase != ReactorPhase.STABLE) {

            // If the structure is no longer valid, the reactor will stop charging.
            if (!RetroReactors.isValidReactor(level, pos)) {
                resetReactor(level, state, pos, true);
            }

            else {

                // If things are ticking fine, we can play a sound and progress the reactor forward.
                level.playSound(null, pos, SoundEvents.AMBIENT_BASALT_DELTAS_MOOD.value(), SoundSource.BLOCKS, 1, 1);

                // There is no STABLE case because that phase was excluded above.
                switch (state.getValue(ReactorPhase.PROPERTY)) {

                    // Charging -> Unstable
                    case ReactorPhase.CHARGING:
                        level.setBlock(pos, state.setValue(ReactorPhase.PROPERTY, ReactorPhase.UNSTABLE), Block.UPDATE_ALL);
                        level.scheduleTick(pos, this, 100);
                        break;
                    // Unstable -> Critical
                    case ReactorPhase.UNSTABLE:
                        level.setBlock(pos, state.setValue(ReactorPhase.PROPERTY, ReactorPhase.CRITICAL), Block.UPDATE_ALL);
                        level.scheduleTick(pos, this, 20);
                        break;
                    // Critical -> Match
                    case ReactorPhase.CRITICAL:

                        // Ensure that the reactor is still valid.
                        final ReactorType reactorType = ReactorType.findType(level, pos);
                        final Component errorMessage = ReactorType.getReasonNotToGenerate(level, reactorType, pos);

                        // The frame and area are checked again, because they may have changed
                        // during the 20 CRITICAL ticks.
                        if (reactorType != null && errorMessage == null) {

                            // The core is cleared first. Layers only write into replaceable
                            // blocks, so this position can be filled and ends up empty otherwise.
                            level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                            reactorType.place(level, pos);
                            spawnCoreParticles(level, pos, ParticleTypes.CLOUD, 32);
                        }

                        else {

                            // A failure on the last stage explodes just like a failure on the
                            // earlier stages.
                            resetReactor(level, state, pos, true);
                        }
                }
            }
        }
    }

    @Override
    public void animateTick(@NonNull BlockState state, @NonNull Level level, @NonNull BlockPos pos, @NonNull RandomSource random) {

        // animateTick also runs on the client. The particle helpers need a ClientLevel.
        if (level instanceof ClientLevel cLevel) {

            final ReactorPhase phase = state.getValue(ReactorPhase.PROPERTY);

            // Collection particles while charging/unstable.
            if (phase == ReactorPhase.CHARGING || phase == ReactorPhase.UNSTABLE) {
                // This gives 20 to 29 particles per call, because nextInt(10) returns 0 to 9.
                spawnChargeParticles(cLevel, pos, random, 20 + random.nextInt(10));
            }

            // Spawn more particles when unstable/critical.
            if (phase == ReactorPhase.UNSTABLE || phase == ReactorPhase.CRITICAL) {
                spawnUnstableParticles(cLevel, pos, random);
            }
        }
    }

    /**
     * Resets a reactor to the stable phase.
     *
     * @param level   The level it is in.
     * @param state   The state of the core.
     * @param pos     The position of the core.
     * @param failure Whether this is due to failure or not. This may cause an explosion.
     */
    private static void resetReactor(ServerLevel level, BlockState state, BlockPos pos, boolean failure) {

        // The phase is set back first, so the core is already off when the explosion runs.
        level.setBlockAndUpdate(pos, state.setValue(ReactorPhase.PROPERTY, ReactorPhase.STABLE));
        spawnCoreParticles(level, pos, failure ? ParticleTypes.SMOKE : ParticleTypes.CLOUD, 32);

        if (failure) {
            // The explosion has power 5 at the block centre. Its interaction mode is MOB.
            level.explode(null, pos.getX() + 0.5F, pos.getY() + 0.5F, pos.getZ() + 0.5F, 5, Level.ExplosionInteraction.MOB);
        }
    }

    /**
     * Spawns gust particles at random spots in the area above and around the core.
     */
    private static void spawnUnstableParticles(ClientLevel level, BlockPos corePos, RandomSource random) {

        // Particles land in a 9 x 9 column around the core. Y runs from the core level up to 3
        // above it, plus a random fraction of a block.
        final int radius = 4;
        final int originX = corePos.getX();
        final int originY = corePos.getY() + 3;
        final int originZ = corePos.getZ();
        final BlockPos.MutableBlockPos offset = new BlockPos.MutableBlockPos();

        for (int i = 0; i < 5; ++i) {
            offset.set(originX + Mth.nextInt(random, -radius, radius), originY - random.nextInt(4), originZ + Mth.nextInt(random, -radius, radius));
            level.addParticle(ParticleTypes.GUST, offset.getX() + random.nextDouble(), offset.getY() + random.nextDouble(), offset.getZ() + random.nextDouble(), 0, 0, 0);
        }
    }

    /**
     * Spawns particles at random points within a sphere around the core that move towards its center.
     */
    private static void spawnChargeParticles(ClientLevel level, BlockPos corePos, RandomSource random, int amount) {

        final double radius = 5;
        final double maxSpeed = 0.22;
        final double targetX = corePos.getX() + 0.5;
        final double targetY = corePos.getY() + 0.5;
        final double targetZ = corePos.getZ() + 0.5;

        for (int i = 0; i < amount; i++) {

            final double theta = random.nextDouble() * Math.PI * 2;
            // acos(2u - 1) gives directions spread evenly over the sphere. Using u for the angle
            // directly would bunch particles at the poles.
            final double phi = Math.acos(2 * random.nextDouble() - 1);
            // The cube root spreads points evenly through the volume. For example, u = 0.5 gives
            // about 3.97 of the 5-block radius.
            final double distance = Math.cbrt(random.nextDouble()) * radius;
            final double fx = targetX + distance * Math.sin(phi) * Math.cos(theta);
            final double fy = targetY + distance * Math.cos(phi);
            final double fz = targetZ + distance * Math.sin(phi) * Math.sin(theta);

            double dx = targetX - fx;
            double dy = targetY - fy;
            double dz = targetZ - fz;

            final double length = Math.sqrt(dx * dx + dy * dy + dz * dz);

            // Points this close to the centre are skipped so the direction is not divided by a
            // near-zero length.
            if (length < 0.1) {
                continue;
            }

            dx /= length;
            dy /= length;
            dz /= length;

            // Far particles move faster. A length of 5 gives 0.175, doubled to 0.35. A length of 1
            // clamps to 0.05, doubled to 0.1. The top speed is 0.44.
            final double speed = Mth.clamp(length * 0.035, 0.05, maxSpeed) * 2;
            // The jitter is 3% of the speed, so particles stay on course towards the centre.
            final double wobble = speed * 0.03;
            level.addParticle(ParticleTypes.END_ROD, fx, fy, fz, dx * speed + random.triangle(0.0, wobble), dy * speed + random.triangle(0.0, wobble), dz * speed + random.triangle(0.0, wobble));
        }
    }

    /**
     * Spawns particles at the block position of a reactor.
     *
     * @param level    The level to spawn in.
     * @param pos      The position of the core.
     * @param particle The particle to spawn.
     * @param amount   The amount of particles to spawn.
     */
    private static void spawnCoreParticles(ServerLevel level, BlockPos pos, ParticleOptions particle, int amount) {

        final double centerX = pos.getX() + 0.5;
        final double centerY = pos.getY() + 0.5;
        final double centerZ = pos.getZ() + 0.5;
        // With zero spread, all particles start at the block centre. The final argument is their
        // speed.
        level.sendParticles(particle, centerX, centerY, centerZ, amount, 0, 0, 0, 0.11);
    }

    @Override
    public void getBlockTint(Consumer<BlockTintSource> sources) {

        // This packed colour is the core's constant tint. The client test checks this exact value.
        sources.accept(BlockTintSources.constant(-13382401));
    }
}
