/*
 * Checks a whole party; returns one violation message, or null.
 */
package com.jalrilix.cobblemonchallenge.common.validation;

import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;

public interface TeamValidator {
    String validate(PlayerPartyStore playerParty);
}
