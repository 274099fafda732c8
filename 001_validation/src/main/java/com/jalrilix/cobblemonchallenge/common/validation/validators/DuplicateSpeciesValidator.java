/*
 * Reports, in one message, every species that appears more than once in the party.
 */
package com.jalrilix.cobblemonchallenge.common.validation.validators;

import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.pokemon.Species;
import com.jalrilix.cobblemonchallenge.common.validation.TeamValidator;

import java.util.ArrayList;
import java.util.List;

public class DuplicateSpeciesValidator implements TeamValidator {
    @Override
    public String validate(PlayerPartyStore playerParty) {
        List<Species> checkedSpecies = new ArrayList<>();
        List<String> duplicates = new ArrayList<>();
        playerParty.forEach(pokemon -> {
            Species species = pokemon.getSpecies();
            // Species are matched with equals through contains. A repeat after the first adds the
            // name again, so three of one species list it twice.
            if (checkedSpecies.contains(species)) {
                duplicates.add(species.getName());
                return;
            }
            checkedSpecies.add(species);
        });

        if (duplicates.size() > 0) {
            return "No duplicate pokemon species allowed! Your duplicates: " + String.join(", ", duplicates);
        }

        return null;
    }
}
