// Stand-in for the game's start (as Fabric Loader runs it) and its server.
package net.minecraft.server;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.util.*;
import net.fabricmc.api.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.storage.loot.*;

public class MinecraftServer {

    private static MinecraftServer instance;
    private final RegistryAccess registries = new RegistryAccess();
    private final Map<Identifier, LootTable> lootTables;

    private MinecraftServer() {
        RegistryDataLoader.load(registries);
        lootTables = ResourceManager.load("data", "loot_table", LootTable.CODEC);
    }

    public static synchronized MinecraftServer start() throws Exception {
        if (instance == null) {
            Class.forName(Blocks.class.getName());
            Class.forName(EntityType.class.getName());
            for (URL url : Collections.list(MinecraftServer.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream())) {
                    // Only plain class names work here, while Fabric also accepts method or field
                    // references and object entries with an adapter.
                    for (JsonElement main : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main"))
                        ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
                }
            }
            instance = new MinecraftServer();
        }
        return instance;
    }

    public RegistryAccess registryAccess() { return registries; }
    public MinecraftServer reloadableRegistries() { return this; }
    public LootTable getLootTable(ResourceKey<LootTable> key) { return lootTables.getOrDefault(key.location(), LootTable.EMPTY); }
}
