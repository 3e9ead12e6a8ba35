// Stand-in for Minecraft's entity types: the vanilla ones the data names.
package net.minecraft.world.entity;

import com.mojang.serialization.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.level.*;

public class EntityType<T extends Entity> {

    public static final Codec<EntityType<?>> CODEC = BuiltInRegistries.ENTITY_TYPE.byNameCodec();
    public static final EntityType<Mob> ZOMBIFIED_PIGLIN = register("zombified_piglin", Mob::new);
    public static final EntityType<Mob> GHAST = register("ghast", Mob::new);
    private final Function<EntityType<T>, T> factory;
    private EntityType(Function<EntityType<T>, T> factory) { this.factory = factory; }

    private static <T extends Entity> EntityType<T> register(String name, Function<EntityType<T>, T> factory) {
        return BuiltInRegistries.ENTITY_TYPE.register(Identifier.parse(name), new EntityType<>(factory));
    }

    public T spawn(ServerLevel level, Consumer<T> configure, BlockPos pos, EntitySpawnReason reason, boolean alignPosition, boolean invertY) {
        T entity = factory.apply(this);
        entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        configure.accept(entity);
        level.addFreshEntity(entity);
        return entity;
    }

    /**
     * Only copies the tag here, while Minecraft loads it into the entity and can refuse
     * operator-only types to players without permission.
     */
    public static void updateCustomEntityTag(Level level, Player player, Entity entity, TypedEntityData<EntityType<?>> data) { entity.data = data.tag().deepCopy(); }
}
