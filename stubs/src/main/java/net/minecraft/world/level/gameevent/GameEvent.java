// Stand-in for Minecraft's game events.
package net.minecraft.world.level.gameevent;

/**
 * Only one event exists here, unlike Minecraft's many.
 */
public enum GameEvent { ENTITY_PLACE }
