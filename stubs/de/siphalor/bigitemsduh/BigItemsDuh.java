// Stand-in for the BigItemsDuh mod: only its switch, which Scavenge turns off over locked stacks.
package de.siphalor.bigitemsduh;

public class BigItemsDuh {
    public static boolean enabled = true;

    public static boolean shallRender() {
        return enabled;
    }
}
