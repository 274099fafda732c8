// Stand-in for Cobblemon's Species: a name, a national dex number, labels and forms.
package com.cobblemon.mod.common.pokemon;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Species {
    private final String name;
    private final int nationalPokedexNumber;
    private final Set<String> labels;
    private final List<FormData> forms = new ArrayList<>();

    /** The host names the forms, the standard one first, and the labels such as "legendary". */
    public Species(String name, int nationalPokedexNumber, List<String> formNames, String... labels) {
        this.name = name;
        this.nationalPokedexNumber = nationalPokedexNumber;
        this.labels = Set.of(labels);
        formNames.forEach(formName -> forms.add(new FormData(formName, this)));
    }

    public String getName() {
        return name;
    }

    public int getNationalPokedexNumber() {
        return nationalPokedexNumber;
    }

    public Set<String> getLabels() {
        return labels;
    }

    public List<FormData> getForms() {
        return forms;
    }
}
