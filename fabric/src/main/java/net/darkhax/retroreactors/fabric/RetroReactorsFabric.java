/*
 * Fabric mod entry point whose startup hook runs no code.
 */
package net.darkhax.retroreactors.fabric;

import net.fabricmc.api.ModInitializer;

public class RetroReactorsFabric implements ModInitializer {

    @Override
    public void onInitialize() {
    }
}
