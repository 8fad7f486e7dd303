// Stand-in for Forge's Capability: one instance for each capability type.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
    Capability() {
    }
}
