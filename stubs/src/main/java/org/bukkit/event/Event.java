// Stand-in for the server API: what every event extends.
package org.bukkit.event;

public abstract class Event {
}
