// Stand-in for Forge's Capability, which can't be had here: a key for data attached to an entity.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
