/*
 * Checks one pokemon; returns all violation messages, empty meaning pass.
 */
package com.jalrilix.cobblemonchallenge.common.validation;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.List;

public interface PokemonValidator {
    List<String> validate(Pokemon pokemon);
}
