/*
 * Only supplies the death_swarm vow id; every other hook is left as inherited.
 */
package com.pelromex.jujutsucraftaddon.vows;

public class DagonVow implements IVowHandler {
    @Override
    public String getVowId() { return "death_swarm"; }
}
