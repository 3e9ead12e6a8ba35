// Stand-in for Minecraft's sound events.
package net.minecraft.sounds;

import net.minecraft.core.*;
import net.minecraft.resources.*;

public class SoundEvents {

    private static final SoundEvent BASALT_DELTAS_MOOD = new SoundEvent(Identifier.parse("ambient.basalt_deltas.mood"));
    public static final Holder<SoundEvent> AMBIENT_BASALT_DELTAS_MOOD = () -> BASALT_DELTAS_MOOD;
}
