// Stand-in for Minecraft's random source.
package net.minecraft.util;

import java.util.*;

public class RandomSource extends Random {

    public RandomSource(long seed) { super(seed); }
    public double triangle(double mode, double deviation) { return mode + deviation * (nextDouble() - nextDouble()); }
}
