// Stand-in for Cobblemon's Pokemon: a form of a species, an ability and moves; legendary, mythical and ultra beast
// come from the species' labels.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.abilities.Ability;
import com.cobblemon.mod.common.api.abilities.AbilityTemplate;
import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.moves.MoveSet;
import com.cobblemon.mod.common.api.moves.MoveTemplate;

import java.util.Arrays;
import java.util.List;

public class Pokemon {
    private final FormData form;
    private final Ability ability;
    private final MoveSet moveSet;

    /**
     * Built whole from a form, an ability and moves, unlike Cobblemon's Pokemon, which has a
     * no-argument constructor and is set up afterward.
     */
    public Pokemon(FormData form, AbilityTemplate ability, MoveTemplate... moves) {
        this.form = form;
        this.ability = new Ability(ability);
        this.moveSet = new MoveSet(Arrays.stream(moves).map(Move::new).toList());
    }

    public Species getSpecies() {
        return form.getSpecies();
    }

    public FormData getForm() {
        return form;
    }

    public Ability getAbility() {
        return ability;
    }

    public MoveSet getMoveSet() {
        return moveSet;
    }

    public boolean hasLabels(String... labels) {
        return getSpecies().getLabels().containsAll(List.of(labels));
    }

    public boolean isLegendary() {
        return hasLabels("legendary");
    }

    public boolean isMythical() {
        return hasLabels("mythical");
    }

    public boolean isUltraBeast() {
        return hasLabels("ultra_beast");
    }
}
