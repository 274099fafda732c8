/*
 * Caps how many party members match a predicate. The limit is read from the config key formed by
 * putting max in front of the id.
 */
package com.jalrilix.cobblemonchallenge.common.validation.validators;

import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.jalrilix.cobblemonchallenge.common.validation.TeamValidator;

import java.util.function.BiFunction;
import java.util.function.Predicate;

public class TeamCounterValidator implements TeamValidator {
    private final int maxCount;
    private final String id;
    private final Predicate<Pokemon> shouldCount;

    public TeamCounterValidator(BiFunction<String, Integer, Integer> intGetter, String id, Predicate<Pokemon> shouldCount) {
        // For id Beasts the key is maxBeasts; the default Integer.MAX_VALUE is a cap no party
        // count can exceed.
        this.maxCount = intGetter.apply("max"+id, Integer.MAX_VALUE);
        this.id = id;
        this.shouldCount = shouldCount;
    }

    @Override
    public String validate(PlayerPartyStore playerParty) {
        int count = 0;
        for (Pokemon pokemon : playerParty) {
            if (shouldCount.test(pokemon)) {
                count++;
            }
        }
        // Only going over the cap fails: with maxLegendaries 1, one legendary passes and two give
        // "(2/1)".
        if (count > maxCount) {
            return "Exceeded the maximum amount of "+this.id+" ("+count+"/"+maxCount+")";
        }
        return null;
    }
}
