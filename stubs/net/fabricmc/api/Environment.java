// Stand-in for Fabric Loader's API: marks code that belongs to one side.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
