// Stand-in for the Bukkit server API.
package org.bukkit;

public enum ChatColor {
	;

	/** The given char followed by a colour or format code becomes "§" and that code. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		StringBuilder out = new StringBuilder(text);
		for (int i = 0; i + 1 < out.length(); i++) {
			char code = Character.toLowerCase(out.charAt(i + 1));
			if (out.charAt(i) == altColorChar && "0123456789abcdefklmnor".indexOf(code) >= 0) {
				out.setCharAt(i, '§');
				out.setCharAt(i + 1, code);
			}
		}
		return out.toString();
	}
}
