// Stand-in for the server API: the sound names that config.yml and the tests use.
package org.bukkit;

public enum Sound {
	ENTITY_PLAYER_LEVELUP
}
