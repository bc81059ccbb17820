// Stand-in for the Bukkit API.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
	private Object value;

	/**
	 * Ignores the owning plugin.
	 */
	public FixedMetadataValue(Plugin plugin, Object value) { this.value = value; }
	public String asString() { return String.valueOf(value); }
}
