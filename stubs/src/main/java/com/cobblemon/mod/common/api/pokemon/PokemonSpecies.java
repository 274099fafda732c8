// Stand-in for Cobblemon's species registry: empty until the host registers species, as the game does when it
// loads its data at server start.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Species;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class PokemonSpecies {
    public static final PokemonSpecies INSTANCE = new PokemonSpecies();
    private final Map<String, Species> species = new LinkedHashMap<>();

    public void register(Species entry) {
        species.put(entry.getName(), entry);
    }

    public Collection<Species> getSpecies() {
        return species.values();
    }

    public Species getByName(String name) {
        return species.get(name);
    }
}
