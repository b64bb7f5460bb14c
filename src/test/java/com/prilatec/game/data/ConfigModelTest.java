/*
 * ConfigModel.getLevel gives the index of the experience range that holds a value, and getNameExp
 * gives that range's name. A last range ending at -1 is expected to be open at the top. The static
 * ranges are reset to empty after each test.
 */
package com.prilatec.game.data;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

/** The rank of an experience value, from the ranges of the server's config. */
public class ConfigModelTest {

	private static ExpModel range(int begin, int end, String name) {
		ExpModel e = new ExpModel();
		e.begin = begin;
		e.end = end;
		e.name = name;
		return e;
	}

	@After
	public void clearRanges() {
		ConfigModel.exp = new ExpModel[0];
	}

	@Test
	public void levelAndNameComeFromTheRangeHoldingTheExp() {
		// For example, 2000000 lies past every end, yet it maps to "Pro" at index 2 through that
		// range's -1 end.
		ConfigModel.exp = new ExpModel[] { range(0, 99, "Beginner"), range(100, 499, "Junior"), range(500, -1, "Pro") };
		assertEquals(0, ConfigModel.getLevel(0));
		assertEquals(0, ConfigModel.getLevel(99));
		assertEquals(1, ConfigModel.getLevel(100));
		assertEquals(1, ConfigModel.getLevel(499));
		assertEquals(2, ConfigModel.getLevel(500));
		assertEquals(2, ConfigModel.getLevel(2000000));
		assertEquals("Beginner", ConfigModel.getNameExp(50));
		assertEquals("Junior", ConfigModel.getNameExp(499));
		assertEquals("Pro", ConfigModel.getNameExp(123456));
	}

	@Test
	public void beforeTheConfigEveryExpIsTheFirstPictureWithNoName() {
		// With no ranges loaded, any value gets level 0 and the empty name.
		assertEquals(0, ConfigModel.getLevel(10000));
		assertEquals("", ConfigModel.getNameExp(10000));
	}
}
