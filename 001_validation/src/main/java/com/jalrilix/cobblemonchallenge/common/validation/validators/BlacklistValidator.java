/*
 * Bans configured values of one pokemon attribute, such as species or moves. The constructor reads
 * the config string for its key once, parses the bracketed comma list through the supplied parser
 * and keeps the values that resolve. validate extracts the pokemon's values and reports one
 * message for each value found in that ban list. The of factory fits single-value attributes into
 * this by wrapping them in a one-element list.
 */
package com.jalrilix.cobblemonchallenge.common.validation.validators;

import com.cobblemon.mod.common.pokemon.Pokemon;
import com.jalrilix.cobblemonchallenge.common.CobblemonChallenge;
import com.jalrilix.cobblemonchallenge.common.validation.PokemonValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public class BlacklistValidator<T> implements PokemonValidator {

    private final List<T> bannedValues;
    private final Function<T, String> errorMessageFactory;
    private final Function<Pokemon, List<T>> getter;

    /**
     * The ban list is fixed at construction, so a config change takes effect only in a new
     * instance.
     */
    private BlacklistValidator(String key, Function<Pokemon, List<T>> getter, Function<String, T> parser, Function<T, String> errorMessageFactory, Function<String, String> valueGetter) {
        this.getter = getter;
        this.errorMessageFactory = errorMessageFactory;
        this.bannedValues = parseList(key, parser, valueGetter.apply(key));
    }

    @Override
    public List<String> validate(Pokemon pokemon) {
        ArrayList<String> errors = new ArrayList<>();
        List<T> pokemonValues = getter.apply(pokemon);
        pokemonValues.forEach(pokemonValue -> {
            // Every matching value adds its own message, so a pokemon with two banned moves gets
            // two errors.
            if (bannedValues.contains(pokemonValue)) {
                errors.add(errorMessageFactory.apply(pokemonValue));
            }
        });
        return errors;
    }

    /**
     * Entries the parser cannot resolve are logged and skipped instead of failing the whole list,
     * so one typo leaves the other bans in force.
     */
    public static <T> List<T> parseList(String key, Function<String, T> parser, String input) {
        List<String> stringList = parseStringList(key, input);
        ArrayList<T> parsed = new ArrayList<>();
        stringList.forEach(string -> {
            T value = parser.apply(string);
            if (value == null) {
                CobblemonChallenge.LOGGER.error("Error while parsing "+key+" don't know what is '"+string+"'");
            } else {
                parsed.add(value);
            }
        });
        return parsed;
    }

    /**
     * Missing brackets are only logged and parsing goes on. For "[]" the inner text is empty,
     * split yields one empty string, and the filter drops it, giving an empty list.
     */
    private static List<String> parseStringList(String key, String asString) {
        if (!asString.startsWith("[")) {
            CobblemonChallenge.LOGGER.error("Error while parsing "+key+" string list needs to start with [");
        }
        if (!asString.endsWith("]")) {
            CobblemonChallenge.LOGGER.error("Error while parsing "+key+" string list needs to end with ]");
        }
        // Only the brackets that are there are cut off; "[a, b]" and "a, b" give "a, b".
        String[] stringList = asString.substring(asString.startsWith("[") ? 1 : 0, asString.length()-(asString.endsWith("]") ? 1 : 0)).split(",");
        return Arrays.stream(stringList).map(String::trim).filter(s -> !s.equals("")).toList();
    }



    public static <T> BlacklistValidator<T> of(String key, Function<Pokemon, T> getter, Function<String, T> parser, Function<T, String> errorMessageFactory, BiFunction<String, String, String> valueGetter) {
        return ofList(key, pokemon -> List.of(getter.apply(pokemon)), parser, errorMessageFactory, valueGetter);
    }

    public static <T> BlacklistValidator<T> ofList(String key, Function<Pokemon, List<T>> getter, Function<String, T> parser, Function<T, String> errorMessageFactory, BiFunction<String, String, String> valueGetter) {
        // A key missing from config falls back to "[]", which means no bans.
        return new BlacklistValidator<>(key, getter, parser, errorMessageFactory, string -> valueGetter.apply(string, "[]"));
    }
}
