package net.darkhax.retroreactors.common.block;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.state.properties.EnumProperty;

import org.jspecify.annotations.NonNull;

public enum ReactorPhase implements StringRepresentable {

    /**
     * The reactor is stable and can be turned on.
     */
    STABLE("stable"),

    /**
     * The reactor has been turned on.
     */
    CHARGING("charging"),

    /**
     * The reactor is in an unstable state before it generates.
     */
    UNSTABLE("unstable"),

    /**
     * The reactor is about to generate.
     */
    CRITICAL("critical");

    /**
     * The blockstate property to hold different phases.
     */
    public static final EnumProperty<ReactorPhase> PROPERTY = EnumProperty.create("phase", ReactorPhase.class);

    /**
     * The name used for serialization.
     */
    final String serialName;

    ReactorPhase(String serialName) {

        this.serialName = serialName;
    }

    /**
     * This name is the value stored for the phase property in saved block states and blockstate
     * files, so changing it leaves existing references unmatched.
     */
    @Override
    public @NonNull String getSerializedName() {

        return this.serialName;
    }
}
