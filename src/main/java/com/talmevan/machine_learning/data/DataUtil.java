/*
 * File helpers for the plugin: loading and saving YAML for a File, and resolving per-name files in
 * the plugin's data folder. PlayerFile uses getFile, getConfig and save to persist each player's
 * record. It also carries its own L helper with different constants.
 */
package com.talmevan.machine_learning.data;

import com.talmevan.machine_learning.commands.Command;
import com.talmevan.machine_learning.core.Anticheat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class DataUtil {

	// Decodes a string, keyed by the calling method and class name; both chars of a pair share one key char
	public static String L(String input) {
		StackTraceElement caller = new RuntimeException().getStackTrace()[1];
		String key = new StringBuffer(caller.getClassName()).insert(0, caller.getMethodName()).toString();
		int keyLast = key.length() - 1;
		int n = input.length();
		char[] output = new char[n];
		// Same stack-trace key scheme as Command.L, but secondMask is 80 ^ 14 = 94 and firstMask
		// is 16 ^ 4 = 20, so the two L methods give different results for the same input.
		int secondMask = 5 << 4 ^ (2 ^ 5) << 1;
		int firstMask = 2 << 3 ^ 4;
		int keyIndex = keyLast;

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
	
	/**
	 * Returns null only when the file does not exist. On a read or parse error it prints the trace
	 * and still returns the new configuration instead of failing.
	 */
	public FileConfiguration getConfig(File fl) {
		if (fl.exists()) {
			FileConfiguration fc = new YamlConfiguration();
			try {
				fc.load(fl);
				return fc;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return fc;
			} catch (IOException e) {
				e.printStackTrace();
				return fc;
			} catch (InvalidConfigurationException e) {
				e.printStackTrace();
				return fc;
			}
		}
		return null;
	}

	/**
	 * Write errors are printed and swallowed, so callers get no signal that a save failed.
	 */
	public void save(FileConfiguration fc, File fl) {
		try {
			fc.save(fl);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the path as data folder, separator, name, then a suffix from Command.L. It creates
	 * the parent folders and the file if missing, so the returned File normally exists; a creation
	 * failure is only printed.
	 */
	public File getFile(String name) {
		File fl = new File(Anticheat.getInstance().getDataFolder() + File.separator + name + Command.L(""));
		if (!fl.exists()) {
			try {
				fl.getParentFile().mkdirs();
				fl.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return fl;
	}

	public boolean exists(String name) {
		// Checks the same path getFile builds, without creating anything.
		if (new File(Anticheat.getInstance().getDataFolder() + File.separator + name + Command.L("")).exists()) {
			return true;
		}
		return false;
	}

}
