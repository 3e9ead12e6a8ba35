// Stand-in for Minecraft's block state definition.
package net.minecraft.world.level.block.state;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.util.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;

@SuppressWarnings("unchecked")
public class StateDefinition<O, S> {

    private final O owner;
    private final List<EnumProperty<?>> properties;
    private StateDefinition(O owner, List<EnumProperty<?>> properties) { this.owner = owner; this.properties = properties; }

    public S any() {
        Map<EnumProperty<?>, Enum<?>> values = new LinkedHashMap<>();
        properties.forEach(property -> values.put(property, property.type().getEnumConstants()[0]));
        return (S) new BlockState((Block) owner, values);
    }

    public boolean isSingletonState() { return properties.isEmpty(); }

    public MapCodec<S> propertiesCodec() {
        return map -> {
            BlockState state = ((Block) owner).defaultBlockState();
            for (EnumProperty<?> property : properties)
                if (map.has(property.name())) state = with(state, property, map.get(property.name()));
            return (S) state;
        };
    }

    private static <T extends Enum<T> & StringRepresentable> BlockState with(BlockState state, EnumProperty<T> property, JsonElement value) {
        return state.setValue(property, property.parse(value));
    }

    public static class Builder<O, S> {

        private final O owner;
        private final List<EnumProperty<?>> properties = new ArrayList<>();
        public Builder(O owner) { this.owner = owner; }
        /**
         * No name or duplicate checks here, while Minecraft's builder rejects both.
         */
        public Builder<O, S> add(EnumProperty<?>... properties) { this.properties.addAll(List.of(properties)); return this; }
        public StateDefinition<O, S> create() { return new StateDefinition<>(owner, properties); }
    }
}
