// Stand-in for the Bukkit API: named by EntityListener, fired by nothing here.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class ProjectileLaunchEvent extends Event {
}
