// Stand-in for Cobblemon's PlayerPartyStore: a player's party, in order.
package com.cobblemon.mod.common.api.storage.party;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlayerPartyStore implements Iterable<Pokemon> {
    private final List<Pokemon> party = new ArrayList<>();

    /**
     * There is no size limit here, unlike Cobblemon's party, which has six slots and whose add
     * returns false when full.
     */
    public boolean add(Pokemon pokemon) {
        return party.add(pokemon);
    }

    @Override
    public Iterator<Pokemon> iterator() {
        return party.iterator();
    }
}
