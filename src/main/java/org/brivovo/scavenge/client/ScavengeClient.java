/*
 * Client entry point; its initializer is empty, so client behaviour comes from the mixins and
 * ClientData.
 */
package org.brivovo.scavenge.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ScavengeClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
