// Stand-in for Fabric Loader's API: the common entrypoint type.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
