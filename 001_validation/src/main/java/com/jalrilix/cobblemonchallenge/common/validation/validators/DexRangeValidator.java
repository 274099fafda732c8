/*
 * Rejects a pokemon whose national dex number lies outside the range set by minDex and maxDex.
 */
package com.jalrilix.cobblemonchallenge.common.validation.validators;

import com.cobblemon.mod.common.pokemon.Pokemon;
import com.jalrilix.cobblemonchallenge.common.validation.PokemonValidator;

import java.util.List;
import java.util.function.BiFunction;

public class DexRangeValidator implements PokemonValidator {

    private final int min;
    private final int max;

    public DexRangeValidator(BiFunction<String, Integer, Integer> intGetter) {
        min = intGetter.apply("minDex", Integer.MIN_VALUE);
        max = intGetter.apply("maxDex", Integer.MAX_VALUE);
    }

    @Override
    public List<String> validate(Pokemon pokemon) {
        int dexNumber = pokemon.getSpecies().getNationalPokedexNumber();
        // Both ends are inclusive: with minDex 1 and maxDex 151, dex 151 passes and 152 gives a
        // message ending "allowed: 1-151".
        if (dexNumber <= max && dexNumber >= min) {
            return List.of();
        }
        return List.of("Pokedex number "+dexNumber +" of pokemon "+pokemon.getSpecies().getName()+" is not allowed! allowed: "+min+"-"+max);
    }
}
