/*
 * Parses level text files into grids of ball ids and records each level's row type and ball count
 * in static arrays indexed by currentLevel. The first four lines are header values, and each later
 * line is one grid row; getData reads from a file path and loadData from a stream, with identical
 * parsing. Both print the finished grid through Log. loadDataLevel sets currentLevel before
 * loading, so the header values land in that level's slot, and it caches each grid in level.
 */
package com.prilatec.game.egg;

import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.common.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ReadData {

	public static String SPLASH = "splash.txt";

	/**
	 * Sized for level indices 0 to 20; any other index throws ArrayIndexOutOfBoundsException.
	 */
	public static int level[][][] = new int[21][][];
	public static int typeRow[]= new int[21];
	public static int numBall[]= new int[21];

	/**
	 * Must be set before parsing, because header lines three and four write into typeRow and
	 * numBall at this index.
	 */
	public static int currentLevel;

	public static void main(String[] args) {
	}
	
	/**
	 * Level file layout: row count, column count, row type, ball count,
	 * then one line per row where '-' is an empty cell and digits are ball ids (1-based).
	 */
	public static int[][] getData(String file) {
		int [][] data = null;
		try (BufferedReader br = new BufferedReader(new FileReader(file))) {
			String sCurrentLine;
			int i = 0;
			int numRow = 0;
			while ((sCurrentLine = br.readLine()) != null) {

				if (i == 0) {
					numRow = Integer.parseInt(sCurrentLine);
				} else if (i == 1) {
					// The grid exists only after the second line, so every row line must come
					// after it, and there can be no more than numRow row lines.
					data = new int[numRow][Integer.parseInt(sCurrentLine)];
				} else if (i == 2) {
					typeRow[currentLevel] = Integer.parseInt(sCurrentLine);
				} else if (i == 3) {
					numBall[currentLevel] = Integer.parseInt(sCurrentLine);
				} else {
					for (int j = 0; j < sCurrentLine.length(); j++) {
						if (sCurrentLine.charAt(j) == '-') {
							data[i - 4][j] = -1;
						} else {
							// Converts the 1-based digit to a 0-based id, so '3' becomes 2 and '-'
							// becomes -1 for an empty cell. Cells past the end of a short line
							// keep Java's default 0.
							data[i - 4][j] = sCurrentLine.charAt(j) - '0' - 1;
						}
					}
				}

				i++;
			} // end while loop

			for (int k = 0; k < data.length; k++) {
				for (int t = 0; t < data[k].length; t++) {
					Log.print(""+data[k][t]+" ");
				}
				Log.println("");
			}

		} catch (IOException e) {
			// The error is only printed, and the grid built so far, or null, is still returned.
			e.printStackTrace();
		}
		return data;
	}

	public static void loadDataLevel(int levelIndex) {
		currentLevel = levelIndex;
		// A cached grid is not reloaded, so typeRow and numBall for that index keep the values
		// from its first load.
		if (level[levelIndex] == null) {
			level[levelIndex] = UtilityGettor.inst().getData(levelIndex + ".txt");
		}
	}
	
	public static int[][] loadData(InputStream inputStream) {

		int [][] data = null;
		
		// Decoded as UTF-8; try-with-resources closes the reader and, with it, the given stream.
		try (BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"))) {
			
			String sCurrentLine;
			int i = 0;
			int numRow = 0;
			while ((sCurrentLine = br.readLine()) != null) {

				if (i == 0) {
						numRow = Integer.parseInt(sCurrentLine);
				} else if (i == 1) {
					data = new int[numRow][Integer.parseInt(sCurrentLine)];
				}  else if (i == 2) {
					typeRow[currentLevel] = Integer.parseInt(sCurrentLine);
				} else if (i == 3) {
					numBall[currentLevel] = Integer.parseInt(sCurrentLine);
				} else {
					for (int j = 0; j < sCurrentLine.length(); j++) {
						if (sCurrentLine.charAt(j) == '-') {
							data[i - 4][j] = -1;
						} else {
							data[i - 4][j] = sCurrentLine.charAt(j) - '0' - 1;
						}
					}
				}

				i++;
			} // end while loop

			for (int k = 0; k < data.length; k++) {
				for (int t = 0; t < data[k].length; t++) {
					Log.print(""+data[k][t]+" ");
				}
				Log.println("");
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}

}
