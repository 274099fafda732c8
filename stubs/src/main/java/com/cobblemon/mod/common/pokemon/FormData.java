// Stand-in for Cobblemon's FormData: one named form of a species.
package com.cobblemon.mod.common.pokemon;

public class FormData {
    private final String name;
    private final Species species;

    public FormData(String name, Species species) {
        this.name = name;
        this.species = species;
    }

    public String getName() {
        return name;
    }

    public Species getSpecies() {
        return species;
    }
}
