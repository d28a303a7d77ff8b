// Stand-in for the factions mod's FactionData.
package com.example.factions.faction;

import java.util.*;

public class FactionData {
    public static final List<Faction> FACTIONS = new ArrayList<>();
    public static Faction getFactionByPlayer(UUID player) {
        for (Faction faction : FACTIONS) {
            if (faction.members.contains(player)) return faction;
        }
        return null;
    }
}