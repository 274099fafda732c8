// Stand-in for Cobblemon's move registry: empty until the host registers moves.
package com.cobblemon.mod.common.api.moves;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class Moves {
    public static final Moves INSTANCE = new Moves();
    private final Map<String, MoveTemplate> moves = new LinkedHashMap<>();

    public void register(MoveTemplate move) {
        moves.put(move.getName(), move);
    }

    public Collection<MoveTemplate> all() {
        return moves.values();
    }

    public MoveTemplate getByName(String name) {
        return moves.get(name);
    }
}
