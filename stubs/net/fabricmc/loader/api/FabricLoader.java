// Stand-in for Fabric Loader's API: the loader as the mod sees it.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.loader.impl.Launcher;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return Launcher.instance;
    }

    Path getConfigDir();
}
