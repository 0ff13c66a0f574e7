/*
 * Common mod entry point; on initialization it only registers the mod's sounds through ModSounds.
 */
package org.brivovo.scavenge;

import net.fabricmc.api.ModInitializer;

import org.brivovo.scavenge.sound.ModSounds;

public class Scavenge implements ModInitializer {

    @Override
    public void onInitialize() {
        ModSounds.initialize(); // Call the sound initializer
    }
}
