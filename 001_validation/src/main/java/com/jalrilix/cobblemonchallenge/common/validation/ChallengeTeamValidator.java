/*
 * Checks a player's party against configurable challenge rules and turns any violations into one
 * chat message. Config values come from three lookup functions that take a key and a default.
 * onServerStart uses them once to build per-pokemon validators (banned species, abilities, moves
 * and forms, plus a dex range) and team-wide validators (legendary and beast caps, and an optional
 * duplicate ban). validateTeam runs every per-pokemon validator on each party member, then the
 * team validators, and must not be called before onServerStart has run.
 */
package com.jalrilix.cobblemonchallenge.common.validation;

import com.cobblemon.mod.common.api.abilities.Abilities;
import com.cobblemon.mod.common.api.abilities.AbilityTemplate;
import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.moves.Moves;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.mojang.datafixers.util.Pair;
import com.jalrilix.cobblemonchallenge.common.CobblemonChallenge;
import com.jalrilix.cobblemonchallenge.common.validation.validators.BlacklistValidator;
import com.jalrilix.cobblemonchallenge.common.validation.validators.DexRangeValidator;
import com.jalrilix.cobblemonchallenge.common.validation.validators.DuplicateSpeciesValidator;
import com.jalrilix.cobblemonchallenge.common.validation.validators.TeamCounterValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

public class ChallengeTeamValidator {
    /**
     * Filled only by onServerStart; validateTeam treats an empty pokemonValidators list as a sign
     * that setup has not happened.
     */
    private final List<PokemonValidator> pokemonValidators = new ArrayList<>();
    private final List<TeamValidator> teamValidators = new ArrayList<>();

    /**
     * Config lookups that take a key and a default value; each call site passes its own default,
     * e.g. false for banDuplicateSpecies.
     */
    private final BiFunction<String, String, String> stringGetter;
    private final BiFunction<String, Integer, Integer> intGetter;
    private final BiFunction<String, Boolean, Boolean> booleanGetter;
    /**
     * When true, onServerStart logs every registered species, ability, move and form, so config
     * entries can be written with the exact names.
     */
    private final boolean debug;

    public ChallengeTeamValidator(BiFunction<String, String, String> stringGetter, BiFunction<String, Integer, Integer> intGetter, BiFunction<String, Boolean, Boolean> booleanGetter, boolean debug) {
        this.stringGetter = stringGetter;
        this.intGetter = intGetter;
        this.booleanGetter = booleanGetter;
        this.debug = debug;
    }

    /**
     * A second call returns early, so config is read once per instance and later calls keep the
     * first validators. Each ban list is preceded by its registry dump, so debug output shows the
     * names that list's parser accepts.
     */
    public void onServerStart() {
        if (pokemonValidators.size() > 0) {
            return;
        }
        CobblemonChallenge.LOGGER.info("Team validator started parsing config");

        maybePrintRegistry("species", PokemonSpecies.INSTANCE.getSpecies(), Species::getName);
        pokemonValidators.add(BlacklistValidator.of("bannedSpecies", Pokemon::getSpecies, PokemonSpecies.INSTANCE::getByName,
                species -> "The pokemon species "+species.getName()+" is banned", stringGetter));

        maybePrintRegistry("abilities", Abilities.INSTANCE.all(), AbilityTemplate::getName);
        pokemonValidators.add(BlacklistValidator.of("bannedAbilities", pokemon -> pokemon.getAbility().getTemplate(), Abilities.INSTANCE::get,
                ability -> "The ability "+ability.getName()+" is banned", stringGetter));

        maybePrintRegistry("moves", Moves.INSTANCE.all(), MoveTemplate::getName);
        pokemonValidators.add(BlacklistValidator.ofList("bannedMoves", pokemon -> pokemon.getMoveSet().getMoves().stream().map(Move::getTemplate).toList(), Moves.INSTANCE::getByName,
                move -> "The move "+move.getName()+" is banned", stringGetter));

        ArrayList<String> forms = new ArrayList<>();
        // Forms are listed as species:form, the same shape formFromString parses, so a debug line
        // can be copied into bannedForms unchanged.
        PokemonSpecies.INSTANCE.getSpecies().stream().map(Species::getForms).forEach(pokemonForms -> pokemonForms.forEach(pokemonForm -> forms.add(pokemonForm.getSpecies().getName() + ":" + pokemonForm.getName())));
        maybePrintRegistry("forms", forms, s -> s);
        pokemonValidators.add(BlacklistValidator.of("bannedForms", Pokemon::getForm, ChallengeTeamValidator::formFromString,
                form -> "The form "+form.getName()+" of pokemon "+form.getSpecies().getName()+" is banned", stringGetter));

        pokemonValidators.add(new DexRangeValidator(intGetter));

        // Legendary, mythical and paradox-labelled pokemon all count together against the single
        // maxLegendaries key.
        teamValidators.add(new TeamCounterValidator(intGetter, "Legendaries", pokemon -> pokemon.isLegendary() || pokemon.isMythical() || pokemon.hasLabels("paradox")));
        teamValidators.add(new TeamCounterValidator(intGetter, "Beasts", Pokemon::isUltraBeast));
        if (booleanGetter.apply("banDuplicateSpecies", false)) { // default false
            teamValidators.add(new DuplicateSpeciesValidator());
        }

        CobblemonChallenge.LOGGER.info("Team validator finished parsing config");
    }

    /**
     * Parses a bannedForms entry such as species:form into the matching FormData, or logs why and
     * returns null. A string with no colon or with two, like a:b:c, fails the two-part check.
     * BlacklistValidator.parseList then logs the null again as an unknown value and drops it from
     * the ban list.
     */
    private static FormData formFromString(String asString) {
        String[] speciesAndForm = asString.split(":");
        if (speciesAndForm.length != 2) {
            CobblemonChallenge.LOGGER.error("Error while parsing the pokemon form '"+asString+"' - incorrect format - the correct format is pokemonName:formName");
            return null;
        }
        Species species = PokemonSpecies.INSTANCE.getByName(speciesAndForm[0]);
        if (species == null) {
            CobblemonChallenge.LOGGER.error("Error while parsing the pokemon form '"+asString+"' - the species '"+speciesAndForm[0]+"' does not exist");
            return null;
        }
        // Form names are compared with equals, so case must match exactly.
        List<FormData> matchingForms = species.getForms().stream().filter(f -> f.getName().equals(speciesAndForm[1])).toList();
        if (matchingForms.size() == 0) {
            CobblemonChallenge.LOGGER.error("Error while parsing the pokemon form '"+asString+"' - the species '"+speciesAndForm[0]+"' does not have a form called '"+speciesAndForm[1]+"'");
            return null;
        }
        if (matchingForms.size() > 1) { // Just in case...
            CobblemonChallenge.LOGGER.error("Error while parsing the pokemon form '"+asString+"' - the species '"+speciesAndForm[0]+"' somehow has multiple forms called '"+speciesAndForm[1]+"' (??????)");
            return null;
        }
        return matchingForms.getFirst();
    }

    /**
     * Returns null when the party breaks no rule. Otherwise it returns one message whose first
     * line is the general refusal, with one further line per violation. Per-pokemon errors come
     * first, in party order and then validator order, and team errors follow.
     */
    public class_2561 validateTeam(PlayerPartyStore playerParty) {
        // Throws here; otherwise a team checked before setup would pass with no validators.
        if (pokemonValidators.size() == 0) {
            throw new RuntimeException("Attempted to validate a team before the team validator was loaded!");
        }
        ArrayList<String> errors = new ArrayList<>();
        playerParty.forEach(pokemon -> pokemonValidators.forEach(validator -> errors.addAll(validator.validate(pokemon))));
        // Team validators return null on a pass, so only non-null strings are kept.
        teamValidators.forEach(validator -> {
            String error = validator.validate(playerParty);
            if (error != null) {
                errors.add(error);
            }
        });

        if (errors.size() == 0) {
            return null;
        }
        // Each error is appended as its own child text starting with a newline, using the same
        // class_124.field_1061 formatting as the header.
        class_5250 errorMessage = class_2561.method_43470("Cannot create, start or accept the challenge, you are breaking the rules!").method_27692(class_124.field_1061);
        for (String error : errors) {
            errorMessage.method_10852(class_2561.method_43470("\n"+error).method_27692(class_124.field_1061));
        }
        return errorMessage;
    }

    /**
     * Gives callers the same string config lookup, for keys such as bannedWorlds that none of the
     * validators built here reads.
     */
    public String getConfigString(String key, String defaultValue) {
        return this.stringGetter.apply(key, defaultValue);
    }

    /**
     * Each ban list defaults to "[]", an empty list, matching the fallback BlacklistValidator
     * uses, so nothing is banned unless configured.
     */
    public static final List<Pair<String, String>> DEFAULT_CONFIG_VALUES = List.of(
            Pair.of("bannedSpecies", "[]"),
            Pair.of("bannedAbilities", "[]"),
            Pair.of("bannedMoves", "[]"),
            Pair.of("bannedForms", "[]"),
            Pair.of("bannedWorlds", "[]")
    );

    /**
     * These extreme bounds let every party through the dex range and both counters until a limit
     * is configured.
     */
    public static final List<Pair<String, Integer>> DEFAULT_INTEGER_CONFIG_VALUES = List.of(
            Pair.of("minDex", Integer.MIN_VALUE),
            Pair.of("maxDex", Integer.MAX_VALUE),
            Pair.of("maxLegendaries", Integer.MAX_VALUE),
            Pair.of("maxBeasts", Integer.MAX_VALUE)
    );

    public static final List<Pair<String, Boolean>> DEFAULT_BOOLEAN_CONFIG_VALUES = List.of(
            Pair.of("banDuplicateSpecies", false)
    );

    /**
     * Logs the registry's size and each entry's name in debug mode only.
     */
    private <T> void maybePrintRegistry(String name, Collection<T> registryValues, Function<T, String> toString) {
        if (!debug) {
            return;
        }
        CobblemonChallenge.LOGGER.info("All " + name +" ("+registryValues.size()+" entries)");
        registryValues.forEach(value -> CobblemonChallenge.LOGGER.info(toString.apply(value)));
    }
}
