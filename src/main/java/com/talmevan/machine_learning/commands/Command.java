/*
 * Defines what every command handler supplies: a name, a permission, aliases and a handler that
 * gets the player, label and split arguments. It also holds a static L helper that the plugin uses
 * to produce its strings.
 */
package com.talmevan.machine_learning.commands;

import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;

public abstract class Command {
	
	public abstract String getName();
	public abstract Permission getPermission();
	public abstract void onCommand(Player player, String commandLabel, String[] args);
	public abstract String[] getAliases();
	
	// Decodes a string, keyed by the calling method and class name; both chars of a pair share one key char
	public static String L(String input) {
		// Index 1 of the stack trace is the method that called L. The key is that caller's method
		// name followed by its full class name, so moving a call into another method or class
		// changes what L returns.
		StackTraceElement caller = new RuntimeException().getStackTrace()[1];
		String key = new StringBuffer(caller.getClassName()).insert(0, caller.getMethodName()).toString();
		int keyLast = key.length() - 1;
		int n = input.length();
		char[] output = new char[n];
		// Because << binds tighter than ^, firstMask is 96 ^ 4 = 100 and secondMask is 40 ^ 2 =
		// 42.
		int firstMask = (3 ^ 5) << 4 ^ 2 << 1;
		int secondMask = 5 << 3 ^ 2;
		int keyIndex = keyLast;

		// Walks the input backwards in pairs. The later char of each pair uses firstMask and the
		// earlier one uses secondMask. Only then does keyIndex step back, wrapping to keyLast when
		// it drops below zero.
		while (--n >= 0) {
			output[n] = (char) (firstMask ^ input.charAt(n) ^ key.charAt(keyIndex));
			if (--n < 0)
				break;
			output[n] = (char) (secondMask ^ input.charAt(n) ^ key.charAt(keyIndex--));
			if (keyIndex < 0)
				keyIndex = keyLast;
		}
		return new String(output);
	}

}
