/*
 * Keeps one game's state in static fields: phasesInit loads numbered phases and diamond spots,
 * changePhase steps through them, spawnDiamonds places ore and wipe clears it all.
 */
package Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.TreeMap;

import net.minecraft.util.org.apache.commons.io.IOUtils;

import org.bukkit.Location;
import org.bukkit.Material;

public class Vals {
	private static Phase CurrentPhase;
	private static TreeMap<Integer, Phase> Phases;
	public static Integer FinalPhase;
	public static boolean isRunning = false;
	public static boolean Blood;
	private static ArrayList<Loc> diamonds;
	public static int PeopleTillCountdown = 10;
	public static boolean defaultClasses = true;
	public static boolean defaultArmor = true;
	public static Loc Lobby = new Loc(0.0,0.0,0.0,0.0,0.0,"world");
	public static boolean canRun = true;
	public static Phase getCurrentPhase(){
		return CurrentPhase;
	}
	public static void phasesInit(TreeMap<Integer, Phase> phaseMap, ArrayList<Loc> locs){
		Phases = phaseMap;
		diamonds = locs;
		Integer smallest = null;
		Integer largest = null;
		// TreeMap iterates keys in ascending order, so the first key seen is the smallest and the
		// last the largest; an empty map leaves both null.
		for(Integer key: phaseMap.keySet()){
		 if(largest == null){
			 largest = key;
		 }else if(key > largest){
			 largest = key;
		 }
		 if(smallest == null){
			 smallest = key;
		 }else if(key < smallest){
			 key = smallest;
		 }
		}
		FinalPhase = largest;
		CurrentPhase = Phases.get(smallest);
	}
	public static void changePhase(){
		// Past the last phase there is no next key; stay on the current phase
		Integer nextKey = Phases.ceilingKey(CurrentPhase.Phase+1);
		if(nextKey == null){
			return;
		}
		Phase nextPhase = Phases.get(nextKey);
		if(nextPhase != null){
			CurrentPhase = nextPhase;
		}
	}
	public static void spawnDiamonds(){
		for(Loc diamond: diamonds){
			Location loc = diamond.toLocation();
			// Each stored spot becomes diamond ore in its own world, replacing any block there.
			loc.getWorld().getBlockAt(loc).setType(Material.DIAMOND_ORE);
		}
	}
	public static void wipe(){
		isRunning = false;
		CurrentPhase = null;
		Phases = null;
		FinalPhase = null;
		diamonds = null;
	}
	public static void copyFile(InputStream source, File destFile) throws IOException {
		if (!destFile.exists()) {
			destFile.createNewFile();
		}

		// Any existing content is truncated; the output is closed even if copying fails, but the
		// source stays open.
		FileOutputStream out = new FileOutputStream(destFile);
		try {
			IOUtils.copy(source, out);
		} finally {
			out.close();
		}
	}
}
